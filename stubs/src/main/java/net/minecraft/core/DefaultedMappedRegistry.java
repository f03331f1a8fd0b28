// Stand-in for Minecraft's DefaultedMappedRegistry
package net.minecraft.core;

import javax.annotation.*;
import net.minecraft.resources.*;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
  private final ResourceLocation defaultKey;

  public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key, String bootstrapClass) {
    super(key, bootstrapClass);
    this.defaultKey = ResourceLocation.parse(defaultKey);
  }

  @Nullable public T get(@Nullable ResourceLocation id) { T v = super.get(id); return v != null ? v : super.get(defaultKey); }
  public ResourceLocation getKey(T value) { ResourceLocation id = super.getKey(value); return id != null ? id : defaultKey; }
}
