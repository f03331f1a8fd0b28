// Stand-in for Minecraft's ResourceKey
package net.minecraft.resources;

import net.minecraft.core.*;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
  private static final ResourceLocation ROOT = ResourceLocation.withDefaultNamespace("root");

  public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    // Builds a new key on every call, so == between equal keys fails, unlike Minecraft, which
    // interns its keys.
    return new ResourceKey<>(registry.location(), location);
  }
  public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) { return new ResourceKey<>(ROOT, location); }

  public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
