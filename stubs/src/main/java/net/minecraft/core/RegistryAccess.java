// Stand-in for Minecraft's RegistryAccess
package net.minecraft.core;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public interface RegistryAccess extends HolderLookup.Provider {
  <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

  default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
    return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
  }
  default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
    return this.<T>registry(key).map(Registry::asLookup);
  }

  static Frozen fromBuiltIns() { return Frozen.INSTANCE; }

  interface Frozen extends RegistryAccess {
    Frozen INSTANCE = new Frozen() {
      private final Map<ResourceLocation, MappedRegistry<?>> dataDriven = new HashMap<>();
      private final Map<ResourceLocation, String> bootstraps = Map.of(
          Registries.ENCHANTMENT.location(), "net.minecraft.world.item.enchantment.Enchantments",
          Registries.DAMAGE_TYPE.location(), "net.minecraft.world.damagesource.DamageTypes");

      @SuppressWarnings("unchecked")
      public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> builtIn = BuiltInRegistries.REGISTRY.get(key.location());
        if (builtIn != null) return Optional.of((Registry<E>) builtIn);
        // Any key that is not a built-in registry gets a new, empty registry on demand, so this
        // registry() never returns empty and registryOrThrow never throws, unlike the game's
        // registry access.
        return Optional.of((Registry<E>) dataDriven.computeIfAbsent(key.location(),
            id -> new MappedRegistry<>((ResourceKey<Registry<E>>) key, bootstraps.get(id))));
      }
    };
  }
}
