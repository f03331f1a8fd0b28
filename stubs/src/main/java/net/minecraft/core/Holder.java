// Stand-in for Minecraft's Holder
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public interface Holder<T> {
  T value();
  boolean is(ResourceLocation id);
  boolean is(ResourceKey<T> key);
  boolean is(TagKey<T> tag);
  Optional<ResourceKey<T>> unwrapKey();
  default String getRegisteredName() { return unwrapKey().map(k -> k.location().toString()).orElse("[unregistered]"); }

  static <T> Holder<T> direct(T value) { return new Direct<>(value); }

  record Direct<T>(T value) implements Holder<T> {
    public boolean is(ResourceLocation id) { return false; }
    public boolean is(ResourceKey<T> key) { return false; }
    public boolean is(TagKey<T> tag) { return false; }
    public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
  }

  final class Reference<T> implements Holder<T> {
    private final MappedRegistry<T> owner;
    private final ResourceKey<T> key;
    private final T value;

    Reference(MappedRegistry<T> owner, ResourceKey<T> key, T value) { this.owner = owner; this.key = key; this.value = value; }

    public ResourceKey<T> key() { return key; }
    public T value() { return value; }
    public boolean is(ResourceLocation id) { return key.location().equals(id); }
    public boolean is(ResourceKey<T> other) { return key.equals(other); }
    public boolean is(TagKey<T> tag) { return owner.isInTag(tag, key.location()); }
    public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
    public String toString() { return "Reference{" + key + "=" + value + "}"; }
  }
}
