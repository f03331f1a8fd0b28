// Stand-in for NeoForge's Tags
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class Tags {
  public static class Items {
    public static final TagKey<Item> TOOLS_SHEAR = tag("tools/shear");

    private static TagKey<Item> tag(String name) {
      return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", name));
    }
  }

  public static class EntityTypes {
    public static final TagKey<EntityType<?>> BOSSES = tag("bosses");

    private static TagKey<EntityType<?>> tag(String name) {
      return TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("c", name));
    }
  }
}
