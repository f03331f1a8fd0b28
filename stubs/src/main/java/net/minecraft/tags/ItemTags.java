// Stand-in for Minecraft's ItemTags
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class ItemTags {
  public static final TagKey<Item> SAPLINGS = create("saplings");
  public static final TagKey<Item> SWORDS = create("swords");
  public static final TagKey<Item> AXES = create("axes");
  public static final TagKey<Item> PICKAXES = create("pickaxes");
  public static final TagKey<Item> SHOVELS = create("shovels");
  public static final TagKey<Item> HOES = create("hoes");
  public static final TagKey<Item> LOGS = create("logs");
  public static final TagKey<Item> PLANKS = create("planks");
  public static final TagKey<Item> WOOL = create("wool");

  private static TagKey<Item> create(String name) { return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name)); }
  private ItemTags() {}
}
