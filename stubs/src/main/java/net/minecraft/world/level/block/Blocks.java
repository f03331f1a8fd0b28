// Stand-in for Minecraft's Blocks
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.*;

public class Blocks {
  public static final Block AIR = register("air", new AirBlock(Properties.of().replaceable().noCollission().air()));
  public static final Block STONE = stone("stone", MapColor.STONE, 1.5F, 6.0F);
  static {
    stone("granite", MapColor.DIRT, 1.5F, 6.0F);
    stone("diorite", MapColor.QUARTZ, 1.5F, 6.0F);
    stone("andesite", MapColor.STONE, 1.5F, 6.0F);
    hard("deepslate", MapColor.DEEPSLATE, 3.0F, 6.0F, SoundType.DEEPSLATE);
  }
  public static final Block GRASS_BLOCK = soil("grass_block", MapColor.GRASS, 0.6F, SoundType.GRASS);
  public static final Block DIRT = soil("dirt", MapColor.DIRT, 0.5F, SoundType.GRAVEL);
  static {
    soil("coarse_dirt", MapColor.DIRT, 0.5F, SoundType.GRAVEL);
    soil("podzol", MapColor.PODZOL, 0.5F, SoundType.GRAVEL);
  }
  public static final Block COBBLESTONE = stone("cobblestone", MapColor.STONE, 2.0F, 6.0F);
  public static final Block OAK_PLANKS = wood("oak_planks", MapColor.WOOD, 2.0F, 3.0F);
  static {
    wood("spruce_planks", MapColor.PODZOL, 2.0F, 3.0F);
    wood("birch_planks", MapColor.SAND, 2.0F, 3.0F);
    for (String tree : List.of("oak", "spruce", "birch")) register(tree + "_sapling", new BushBlock(Properties.of().mapColor(MapColor.PLANT).noCollission().randomTicks().instabreak().sound(SoundType.GRASS)));
  }
  public static final Block BEDROCK = register("bedrock", new Block(Properties.of().mapColor(MapColor.STONE).strength(-1.0F, 3600000.0F)));
  /**
   * Plain block marked liquid, not Minecraft's liquid block backed by a water fluid.
   */
  public static final Block WATER = register("water", new Block(Properties.of().mapColor(MapColor.WATER).replaceable().noCollission().strength(100.0F).liquid()));
  static {
    // Sand and red sand here, and gravel below, are plain blocks rather than Minecraft's falling
    // blocks.
    soil("sand", MapColor.SAND, 0.5F, SoundType.SAND);
    soil("red_sand", MapColor.COLOR_ORANGE, 0.5F, SoundType.SAND);
  }
  public static final Block GRAVEL = soil("gravel", MapColor.STONE, 0.6F, SoundType.GRAVEL);
  static {
    ore("gold_ore");
  }
  public static final Block IRON_ORE = ore("iron_ore");
  static {
    ore("coal_ore");
    // Logs and leaves are plain blocks here, not Minecraft's rotated pillar and leaves blocks.
    wood("oak_log", MapColor.WOOD, 2.0F, 2.0F);
    wood("spruce_log", MapColor.PODZOL, 2.0F, 2.0F);
    wood("birch_log", MapColor.SAND, 2.0F, 2.0F);
    for (String tree : List.of("oak", "spruce", "birch")) soil(tree + "_leaves", MapColor.PLANT, 0.2F, SoundType.GRASS);
    soil("glass", MapColor.NONE, 0.3F, SoundType.GLASS);
    ore("lapis_ore");
  }
  /**
   * Plain block, not Minecraft's web block.
   */
  public static final Block COBWEB = register("cobweb", new Block(Properties.of().mapColor(MapColor.WOOL).sound(SoundType.COBWEB).noCollission().requiresCorrectToolForDrops().strength(4.0F)));
  public static final Block WHITE_WOOL = soil("white_wool", MapColor.SNOW, 0.8F, SoundType.WOOL);
  public static final Block GOLD_BLOCK = hard("gold_block", MapColor.GOLD, 3.0F, 6.0F, SoundType.METAL);
  public static final Block IRON_BLOCK = hard("iron_block", MapColor.METAL, 5.0F, 6.0F, SoundType.METAL);
  public static final Block BRICKS = stone("bricks", MapColor.COLOR_RED, 2.0F, 6.0F);
  public static final Block OBSIDIAN = stone("obsidian", MapColor.COLOR_BLACK, 50.0F, 1200.0F);
  static {
    // Plain block with no light level, unlike Minecraft's torch.
    register("torch", new Block(Properties.of().noCollission().instabreak().sound(SoundType.WOOD)));
  }
  public static final Block CHEST = register("chest", new ChestBlock(Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD)));
  static {
    ore("diamond_ore");
  }
  public static final Block DIAMOND_BLOCK = hard("diamond_block", MapColor.DIAMOND, 5.0F, 6.0F, SoundType.METAL);
  /**
   * Plain block, not Minecraft's crafting table block.
   */
  public static final Block CRAFTING_TABLE = wood("crafting_table", MapColor.WOOD, 2.5F, 2.5F);
  public static final Block WHEAT = register("wheat", new CropBlock(Properties.of().mapColor(MapColor.PLANT).noCollission().randomTicks().instabreak().sound(SoundType.CROP)));
  /**
   * Plain block, not Minecraft's farmland block.
   */
  public static final Block FARMLAND = soil("farmland", MapColor.DIRT, 0.6F, SoundType.GRAVEL);
  static {
    // Furnace, smoker, piston and chain in this file are plain blocks, not Minecraft's special
    // block classes.
    stone("furnace", MapColor.STONE, 3.5F, 3.5F);
    ore("redstone_ore");
    hard("snow_block", MapColor.SNOW, 0.2F, 0.2F, SoundType.SNOW);
    soil("clay", MapColor.CLAY, 0.6F, SoundType.GRAVEL);
    soil("soul_sand", MapColor.COLOR_BROWN, 0.5F, SoundType.SOUL_SAND);
    soil("soul_soil", MapColor.COLOR_BROWN, 0.5F, SoundType.SOUL_SOIL);
    ore("emerald_ore");
  }
  public static final Block QUARTZ_BLOCK = stone("quartz_block", MapColor.QUARTZ, 0.8F, 0.8F);
  public static final Block COAL_BLOCK = stone("coal_block", MapColor.COLOR_BLACK, 5.0F, 6.0F);
  public static final Block SMOOTH_STONE = stone("smooth_stone", MapColor.STONE, 2.0F, 6.0F);
  public static final Block NETHERITE_BLOCK = hard("netherite_block", MapColor.COLOR_BLACK, 50.0F, 1200.0F, SoundType.NETHERITE_BLOCK);
  public static final Block AMETHYST_BLOCK = hard("amethyst_block", MapColor.COLOR_PURPLE, 1.5F, 1.5F, SoundType.AMETHYST);
  static {
    ore("copper_ore");
  }
  public static final Block COPPER_BLOCK = hard("copper_block", MapColor.COLOR_ORANGE, 3.0F, 6.0F, SoundType.COPPER);
  static {
    soil("piston", MapColor.STONE, 1.5F, SoundType.STONE);
    stone("smoker", MapColor.STONE, 3.5F, 3.5F);
    hard("chain", MapColor.NONE, 5.0F, 6.0F, SoundType.CHAIN);
    soil("mud", MapColor.TERRACOTTA_CYAN, 0.5F, SoundType.MUD);
  }

  private static Block register(String id, Block block) {
    return Registry.register(BuiltInRegistries.BLOCK, id, block);
  }

  private static Block hard(String id, MapColor color, float hardness, float resistance, SoundType sound) {
    return register(id, new Block(Properties.of().mapColor(color).requiresCorrectToolForDrops().strength(hardness, resistance).sound(sound)));
  }

  private static Block stone(String id, MapColor color, float hardness, float resistance) {
    return hard(id, color, hardness, resistance, SoundType.STONE);
  }

  private static Block ore(String id) {
    return stone(id, MapColor.STONE, 3.0F, 3.0F);
  }

  private static Block soil(String id, MapColor color, float hardness, SoundType sound) {
    return register(id, new Block(Properties.of().mapColor(color).strength(hardness).sound(sound)));
  }

  private static Block wood(String id, MapColor color, float hardness, float resistance) {
    return register(id, new Block(Properties.of().mapColor(color).strength(hardness, resistance).sound(SoundType.WOOD)));
  }
}
