// Stand-in for Minecraft's RegistryOps
package net.minecraft.resources;

import java.util.stream.*;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;

public final class RegistryOps<T> implements DynamicOps<T> {
  private final DynamicOps<T> delegate;
  private final HolderLookup.Provider registries;

  private RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider registries) { this.delegate = delegate; this.registries = registries; }

  public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider registries) {
    return delegate instanceof RegistryOps<T> r ? new RegistryOps<>(r.delegate, registries) : new RegistryOps<>(delegate, registries);
  }
  public HolderLookup.Provider registries() { return registries; }

  public T empty() { return delegate.empty(); }
  /**
   * Only the methods listed here are forwarded; others, such as createByte or createShort, fall to
   * the DynamicOps defaults, which route through createNumeric, so with NbtOps they give
   * DoubleTag. The game's delegating ops forward them.
   */
  public T createNumeric(Number v) { return delegate.createNumeric(v); }
  public T createInt(int v) { return delegate.createInt(v); }
  public T createLong(long v) { return delegate.createLong(v); }
  public T createFloat(float v) { return delegate.createFloat(v); }
  public T createBoolean(boolean v) { return delegate.createBoolean(v); }
  public T createString(String v) { return delegate.createString(v); }
  public T createList(Stream<T> input) { return delegate.createList(input); }
  public T createMap(Stream<Pair<T, T>> map) { return delegate.createMap(map); }
  public DataResult<Number> getNumberValue(T input) { return delegate.getNumberValue(input); }
  public DataResult<Boolean> getBooleanValue(T input) { return delegate.getBooleanValue(input); }
  public DataResult<String> getStringValue(T input) { return delegate.getStringValue(input); }
  public DataResult<Stream<T>> getStream(T input) { return delegate.getStream(input); }
  public DataResult<Stream<Pair<T, T>>> getMapValues(T input) { return delegate.getMapValues(input); }
}
