// Stand-in for Minecraft's BlockTags
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class BlockTags {
  public static final TagKey<Block> LOGS = create("logs");
  public static final TagKey<Block> NEEDS_STONE_TOOL = create("needs_stone_tool");
  public static final TagKey<Block> NEEDS_IRON_TOOL = create("needs_iron_tool");
  public static final TagKey<Block> NEEDS_DIAMOND_TOOL = create("needs_diamond_tool");
  public static final TagKey<Block> MINEABLE_WITH_AXE = create("mineable/axe");
  public static final TagKey<Block> MINEABLE_WITH_HOE = create("mineable/hoe");
  public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe");
  public static final TagKey<Block> MINEABLE_WITH_SHOVEL = create("mineable/shovel");
  public static final TagKey<Block> SWORD_EFFICIENT = create("sword_efficient");
  public static final TagKey<Block> LEAVES = create("leaves");
  public static final TagKey<Block> WOOL = create("wool");
  public static final TagKey<Block> INCORRECT_FOR_WOODEN_TOOL = create("incorrect_for_wooden_tool");
  public static final TagKey<Block> INCORRECT_FOR_STONE_TOOL = create("incorrect_for_stone_tool");
  public static final TagKey<Block> INCORRECT_FOR_IRON_TOOL = create("incorrect_for_iron_tool");
  public static final TagKey<Block> INCORRECT_FOR_DIAMOND_TOOL = create("incorrect_for_diamond_tool");
  public static final TagKey<Block> INCORRECT_FOR_GOLD_TOOL = create("incorrect_for_gold_tool");
  public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL = create("incorrect_for_netherite_tool");
  public static final TagKey<Block> DIRT = create("dirt");

  private static TagKey<Block> create(String name) { return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name)); }
  private BlockTags() {}
}
