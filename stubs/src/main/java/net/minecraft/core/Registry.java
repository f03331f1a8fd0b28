// Stand-in for Minecraft's Registry
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;
import javax.annotation.*;
import com.mojang.serialization.*;
import net.minecraft.resources.*;

public interface Registry<T> extends Iterable<T> {
  ResourceKey<? extends Registry<T>> key();
  @Nullable T get(@Nullable ResourceLocation id);
  @Nullable T get(@Nullable ResourceKey<T> key);
  @Nullable ResourceLocation getKey(T value);
  Optional<ResourceKey<T>> getResourceKey(T value);
  boolean containsKey(ResourceLocation id);
  Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);
  Holder<T> wrapAsHolder(T value);
  Stream<Holder.Reference<T>> holders();
  HolderLookup.RegistryLookup<T> asLookup();

  default Optional<T> getOptional(@Nullable ResourceLocation id) { return Optional.ofNullable(id == null || !containsKey(id) ? null : get(id)); }
  default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
    return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
  }
  default Codec<T> byNameCodec() {
    return ResourceLocation.CODEC.flatXmap(
        id -> getOptional(id).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key() + ": " + id)),
        v -> getResourceKey(v).map(k -> DataResult.success(k.location())).orElseGet(() -> DataResult.error(() -> "Unknown registry element in " + key() + ": " + v)));
  }

  static <T> T register(Registry<? super T> registry, String id, T value) { return register(registry, ResourceLocation.parse(id), value); }
  static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
    return register(registry, ResourceKey.create(registry.key(), id), value);
  }
  static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
    ((MappedRegistry<V>) registry).register(key, value);
    return value;
  }
  static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
    return ((MappedRegistry<T>) registry).register(ResourceKey.create(registry.key(), id), value);
  }
}
