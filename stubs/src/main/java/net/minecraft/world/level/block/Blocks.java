// Stand-in for Minecraft's Blocks
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.*;

public class Blocks {
  public static final Block AIR = register("air", new AirBlock(Properties.of().replaceable().noCollission().air()));
  public static final Block STONE = register("stone", stone(MapColor.STONE, 1.5F, 6.0F));
  public static final Block GRANITE = register("granite", stone(MapColor.DIRT, 1.5F, 6.0F));
  public static final Block DIORITE = register("diorite", stone(MapColor.QUARTZ, 1.5F, 6.0F));
  public static final Block ANDESITE = register("andesite", stone(MapColor.STONE, 1.5F, 6.0F));
  public static final Block DEEPSLATE = register("deepslate", new Block(Properties.of().mapColor(MapColor.DEEPSLATE).requiresCorrectToolForDrops().strength(3.0F, 6.0F).sound(SoundType.DEEPSLATE)));
  public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().mapColor(MapColor.GRASS).strength(0.6F).sound(SoundType.GRASS)));
  public static final Block DIRT = register("dirt", soil(MapColor.DIRT, 0.5F, SoundType.GRAVEL));
  public static final Block COARSE_DIRT = register("coarse_dirt", soil(MapColor.DIRT, 0.5F, SoundType.GRAVEL));
  public static final Block PODZOL = register("podzol", soil(MapColor.PODZOL, 0.5F, SoundType.GRAVEL));
  public static final Block COBBLESTONE = register("cobblestone", stone(MapColor.STONE, 2.0F, 6.0F));
  public static final Block OAK_PLANKS = register("oak_planks", wood(MapColor.WOOD, 2.0F, 3.0F));
  public static final Block SPRUCE_PLANKS = register("spruce_planks", wood(MapColor.PODZOL, 2.0F, 3.0F));
  public static final Block BIRCH_PLANKS = register("birch_planks", wood(MapColor.SAND, 2.0F, 3.0F));
  public static final Block OAK_SAPLING = register("oak_sapling", sapling());
  public static final Block SPRUCE_SAPLING = register("spruce_sapling", sapling());
  public static final Block BIRCH_SAPLING = register("birch_sapling", sapling());
  public static final Block BEDROCK = register("bedrock", new Block(Properties.of().mapColor(MapColor.STONE).strength(-1.0F, 3600000.0F)));
  public static final Block WATER = register("water", new Block(Properties.of().mapColor(MapColor.WATER).replaceable().noCollission().strength(100.0F).liquid()));
  public static final Block SAND = register("sand", soil(MapColor.SAND, 0.5F, SoundType.SAND));
  public static final Block RED_SAND = register("red_sand", soil(MapColor.COLOR_ORANGE, 0.5F, SoundType.SAND));
  public static final Block GRAVEL = register("gravel", soil(MapColor.STONE, 0.6F, SoundType.GRAVEL));
  public static final Block GOLD_ORE = register("gold_ore", stone(MapColor.STONE, 3.0F, 3.0F));
  public static final Block IRON_ORE = register("iron_ore", stone(MapColor.STONE, 3.0F, 3.0F));
  public static final Block COAL_ORE = register("coal_ore", stone(MapColor.STONE, 3.0F, 3.0F));
  public static final Block OAK_LOG = register("oak_log", wood(MapColor.WOOD, 2.0F, 2.0F));
  public static final Block SPRUCE_LOG = register("spruce_log", wood(MapColor.PODZOL, 2.0F, 2.0F));
  public static final Block BIRCH_LOG = register("birch_log", wood(MapColor.SAND, 2.0F, 2.0F));
  public static final Block OAK_LEAVES = register("oak_leaves", leaves());
  public static final Block SPRUCE_LEAVES = register("spruce_leaves", leaves());
  public static final Block BIRCH_LEAVES = register("birch_leaves", leaves());
  public static final Block GLASS = register("glass", new Block(Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion()));
  public static final Block LAPIS_ORE = register("lapis_ore", stone(MapColor.STONE, 3.0F, 3.0F));
  public static final Block COBWEB = register("cobweb", new Block(Properties.of().mapColor(MapColor.WOOL).sound(SoundType.COBWEB).noCollission().requiresCorrectToolForDrops().strength(4.0F)));
  public static final Block WHITE_WOOL = register("white_wool", new Block(Properties.of().mapColor(MapColor.SNOW).strength(0.8F).sound(SoundType.WOOL)));
  public static final Block GOLD_BLOCK = register("gold_block", metal(MapColor.GOLD, 3.0F, 6.0F, SoundType.METAL));
  public static final Block IRON_BLOCK = register("iron_block", metal(MapColor.METAL, 5.0F, 6.0F, SoundType.METAL));
  public static final Block BRICKS = register("bricks", stone(MapColor.COLOR_RED, 2.0F, 6.0F));
  public static final Block OBSIDIAN = register("obsidian", stone(MapColor.COLOR_BLACK, 50.0F, 1200.0F));
  public static final Block TORCH = register("torch", new Block(Properties.of().noCollission().instabreak().sound(SoundType.WOOD)));
  public static final Block CHEST = register("chest", new ChestBlock(Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD)));
  public static final Block DIAMOND_ORE = register("diamond_ore", stone(MapColor.STONE, 3.0F, 3.0F));
  public static final Block DIAMOND_BLOCK = register("diamond_block", metal(MapColor.DIAMOND, 5.0F, 6.0F, SoundType.METAL));
  public static final Block CRAFTING_TABLE = register("crafting_table", wood(MapColor.WOOD, 2.5F, 2.5F));
  public static final Block WHEAT = register("wheat", new CropBlock(Properties.of().mapColor(MapColor.PLANT).noCollission().randomTicks().instabreak().sound(SoundType.CROP)));
  public static final Block FARMLAND = register("farmland", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.6F).sound(SoundType.GRAVEL)));
  public static final Block FURNACE = register("furnace", stone(MapColor.STONE, 3.5F, 3.5F));
  public static final Block REDSTONE_ORE = register("redstone_ore", stone(MapColor.STONE, 3.0F, 3.0F));
  public static final Block SNOW_BLOCK = register("snow_block", new Block(Properties.of().mapColor(MapColor.SNOW).requiresCorrectToolForDrops().strength(0.2F).sound(SoundType.SNOW)));
  public static final Block CLAY = register("clay", soil(MapColor.CLAY, 0.6F, SoundType.GRAVEL));
  public static final Block SOUL_SAND = register("soul_sand", soil(MapColor.COLOR_BROWN, 0.5F, SoundType.SOUL_SAND));
  public static final Block SOUL_SOIL = register("soul_soil", soil(MapColor.COLOR_BROWN, 0.5F, SoundType.SOUL_SOIL));
  public static final Block EMERALD_ORE = register("emerald_ore", stone(MapColor.STONE, 3.0F, 3.0F));
  public static final Block QUARTZ_BLOCK = register("quartz_block", stone(MapColor.QUARTZ, 0.8F, 0.8F));
  public static final Block COAL_BLOCK = register("coal_block", stone(MapColor.COLOR_BLACK, 5.0F, 6.0F));
  public static final Block SMOOTH_STONE = register("smooth_stone", stone(MapColor.STONE, 2.0F, 6.0F));
  public static final Block NETHERITE_BLOCK = register("netherite_block", metal(MapColor.COLOR_BLACK, 50.0F, 1200.0F, SoundType.NETHERITE_BLOCK));
  public static final Block AMETHYST_BLOCK = register("amethyst_block", metal(MapColor.COLOR_PURPLE, 1.5F, 1.5F, SoundType.AMETHYST));
  public static final Block COPPER_ORE = register("copper_ore", stone(MapColor.STONE, 3.0F, 3.0F));
  public static final Block COPPER_BLOCK = register("copper_block", metal(MapColor.COLOR_ORANGE, 3.0F, 6.0F, SoundType.COPPER));
  public static final Block PISTON = register("piston", new Block(Properties.of().mapColor(MapColor.STONE).strength(1.5F).sound(SoundType.STONE)));
  public static final Block SMOKER = register("smoker", stone(MapColor.STONE, 3.5F, 3.5F));
  public static final Block CHAIN = register("chain", new Block(Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.CHAIN).noOcclusion()));
  public static final Block MUD = register("mud", soil(MapColor.TERRACOTTA_CYAN, 0.5F, SoundType.MUD));

  private static Block register(String id, Block block) {
    return Registry.register(BuiltInRegistries.BLOCK, id, block);
  }

  private static Block stone(MapColor color, float hardness, float resistance) {
    return new Block(Properties.of().mapColor(color).requiresCorrectToolForDrops().strength(hardness, resistance).sound(SoundType.STONE));
  }

  private static Block metal(MapColor color, float hardness, float resistance, SoundType sound) {
    return new Block(Properties.of().mapColor(color).requiresCorrectToolForDrops().strength(hardness, resistance).sound(sound));
  }

  private static Block soil(MapColor color, float hardness, SoundType sound) {
    return new Block(Properties.of().mapColor(color).strength(hardness).sound(sound));
  }

  private static Block wood(MapColor color, float hardness, float resistance) {
    return new Block(Properties.of().mapColor(color).strength(hardness, resistance).sound(SoundType.WOOD));
  }

  private static Block sapling() {
    return new SaplingBlock(Properties.of().mapColor(MapColor.PLANT).noCollission().randomTicks().instabreak().sound(SoundType.GRASS));
  }

  private static Block leaves() {
    return new Block(Properties.of().mapColor(MapColor.PLANT).strength(0.2F).sound(SoundType.GRASS).noOcclusion());
  }
}
