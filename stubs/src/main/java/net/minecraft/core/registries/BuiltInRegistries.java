// Stand-in for Minecraft's BuiltInRegistries
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public final class BuiltInRegistries {
  public static final Registry<Registry<?>> REGISTRY =
      new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));
  /**
   * Each registry here fills lazily when first accessed, by loading its class; only these twelve
   * registries exist, so REGISTRY.get returns null for any other built-in key.
   */
  public static final DefaultedRegistry<Block> BLOCK = add(new DefaultedMappedRegistry<>("air", Registries.BLOCK, "net.minecraft.world.level.block.Blocks"));
  public static final DefaultedRegistry<Item> ITEM = add(new DefaultedMappedRegistry<>("air", Registries.ITEM, "net.minecraft.world.item.Items"));
  public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = add(new DefaultedMappedRegistry<>("pig", Registries.ENTITY_TYPE, "net.minecraft.world.entity.EntityType"));
  public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE, "net.minecraft.world.level.block.entity.BlockEntityType"));
  public static final Registry<MenuType<?>> MENU = add(new MappedRegistry<>(Registries.MENU, "net.minecraft.world.inventory.MenuType"));
  public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE, "net.minecraft.core.component.DataComponents"));
  public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new MappedRegistry<>(Registries.CREATIVE_MODE_TAB, "net.minecraft.world.item.CreativeModeTabs"));
  public static final Registry<SoundEvent> SOUND_EVENT = add(new MappedRegistry<>(Registries.SOUND_EVENT, "net.minecraft.sounds.SoundEvents"));
  public static final Registry<ParticleType<?>> PARTICLE_TYPE = add(new MappedRegistry<>(Registries.PARTICLE_TYPE, "net.minecraft.core.particles.ParticleTypes"));
  public static final Registry<Attribute> ATTRIBUTE = add(new MappedRegistry<>(Registries.ATTRIBUTE, "net.minecraft.world.entity.ai.attributes.Attributes"));
  public static final Registry<RecipeType<?>> RECIPE_TYPE = add(new MappedRegistry<>(Registries.RECIPE_TYPE, "net.minecraft.world.item.crafting.RecipeType"));
  public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = add(new MappedRegistry<>(Registries.RECIPE_SERIALIZER, "net.minecraft.world.item.crafting.RecipeSerializer"));

  private static <T, R extends Registry<T>> R add(R registry) {
    Registry.register(REGISTRY, registry.key().location(), registry);
    return registry;
  }
  private BuiltInRegistries() {}
}
