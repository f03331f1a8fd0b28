// Stand-in for Minecraft's HolderLookup
package net.minecraft.core;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.resources.*;

public interface HolderLookup<T> {
  Optional<Holder.Reference<T>> get(ResourceKey<T> key);
  default Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
    return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
  }

  interface RegistryLookup<T> extends HolderLookup<T> {
  }

  interface Provider {
    <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);
    default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
      return this.<T>lookup(key).orElseThrow(() -> new IllegalStateException("Registry " + key.location() + " not found"));
    }
    default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) { return RegistryOps.create(ops, this); }
  }
}
