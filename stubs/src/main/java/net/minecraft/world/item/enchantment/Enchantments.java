// Stand-in for Minecraft's Enchantments
package net.minecraft.world.item.enchantment;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public class Enchantments {
  public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency", 5);

  /**
   * Also registers an Enchantment, while Minecraft's Enchantments only creates keys and leaves
   * definitions to data packs.
   */
  private static ResourceKey<Enchantment> register(String name, int maxLevel) {
    ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
    Registry.register(registry(), key, new Enchantment(Component.translatable("enchantment.minecraft." + name), maxLevel));
    return key;
  }

  private static Registry<Enchantment> registry() {
    return RegistryAccess.fromBuiltIns().registryOrThrow(Registries.ENCHANTMENT);
  }
}
