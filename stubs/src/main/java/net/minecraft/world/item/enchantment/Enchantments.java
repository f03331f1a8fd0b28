// Stand-in for Minecraft's Enchantments: the enchantment keys in use; loading the class fills the data-driven enchantment registry.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency", 5);

    private static ResourceKey<Enchantment> register(String name, int maxLevel) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
        Registry.register(registry(), key, new Enchantment(Component.translatable("enchantment.minecraft." + name), maxLevel));
        return key;
    }

    private static Registry<Enchantment> registry() {
        return RegistryAccess.fromBuiltIns().registryOrThrow(Registries.ENCHANTMENT);
    }
}
