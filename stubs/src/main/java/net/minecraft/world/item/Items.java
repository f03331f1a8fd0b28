// Stand-in for Minecraft's Items
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public class Items {
  public static final Item AIR = item("air");
  public static final Item STONE = registerBlock(Blocks.STONE);
  public static final Item GRANITE = registerBlock(Blocks.GRANITE);
  public static final Item DIORITE = registerBlock(Blocks.DIORITE);
  public static final Item ANDESITE = registerBlock(Blocks.ANDESITE);
  public static final Item DEEPSLATE = registerBlock(Blocks.DEEPSLATE);
  public static final Item GRASS_BLOCK = registerBlock(Blocks.GRASS_BLOCK);
  public static final Item DIRT = registerBlock(Blocks.DIRT);
  public static final Item COARSE_DIRT = registerBlock(Blocks.COARSE_DIRT);
  public static final Item PODZOL = registerBlock(Blocks.PODZOL);
  public static final Item COBBLESTONE = registerBlock(Blocks.COBBLESTONE);
  public static final Item OAK_PLANKS = registerBlock(Blocks.OAK_PLANKS);
  public static final Item SPRUCE_PLANKS = registerBlock(Blocks.SPRUCE_PLANKS);
  public static final Item BIRCH_PLANKS = registerBlock(Blocks.BIRCH_PLANKS);
  public static final Item OAK_SAPLING = registerBlock(Blocks.OAK_SAPLING);
  public static final Item SPRUCE_SAPLING = registerBlock(Blocks.SPRUCE_SAPLING);
  public static final Item BIRCH_SAPLING = registerBlock(Blocks.BIRCH_SAPLING);
  public static final Item BEDROCK = registerBlock(Blocks.BEDROCK);
  public static final Item SAND = registerBlock(Blocks.SAND);
  public static final Item RED_SAND = registerBlock(Blocks.RED_SAND);
  public static final Item GRAVEL = registerBlock(Blocks.GRAVEL);
  public static final Item GOLD_ORE = registerBlock(Blocks.GOLD_ORE);
  public static final Item IRON_ORE = registerBlock(Blocks.IRON_ORE);
  public static final Item COAL_ORE = registerBlock(Blocks.COAL_ORE);
  public static final Item OAK_LOG = registerBlock(Blocks.OAK_LOG);
  public static final Item SPRUCE_LOG = registerBlock(Blocks.SPRUCE_LOG);
  public static final Item BIRCH_LOG = registerBlock(Blocks.BIRCH_LOG);
  public static final Item OAK_LEAVES = registerBlock(Blocks.OAK_LEAVES);
  public static final Item SPRUCE_LEAVES = registerBlock(Blocks.SPRUCE_LEAVES);
  public static final Item BIRCH_LEAVES = registerBlock(Blocks.BIRCH_LEAVES);
  public static final Item GLASS = registerBlock(Blocks.GLASS);
  public static final Item LAPIS_ORE = registerBlock(Blocks.LAPIS_ORE);
  public static final Item COBWEB = registerBlock(Blocks.COBWEB);
  public static final Item WHITE_WOOL = registerBlock(Blocks.WHITE_WOOL);
  public static final Item GOLD_BLOCK = registerBlock(Blocks.GOLD_BLOCK);
  public static final Item IRON_BLOCK = registerBlock(Blocks.IRON_BLOCK);
  public static final Item BRICKS = registerBlock(Blocks.BRICKS);
  public static final Item OBSIDIAN = registerBlock(Blocks.OBSIDIAN);
  public static final Item TORCH = registerBlock(Blocks.TORCH);
  public static final Item CHEST = registerBlock(Blocks.CHEST);
  public static final Item DIAMOND_ORE = registerBlock(Blocks.DIAMOND_ORE);
  public static final Item DIAMOND_BLOCK = registerBlock(Blocks.DIAMOND_BLOCK);
  public static final Item CRAFTING_TABLE = registerBlock(Blocks.CRAFTING_TABLE);
  public static final Item FARMLAND = registerBlock(Blocks.FARMLAND);
  public static final Item FURNACE = registerBlock(Blocks.FURNACE);
  public static final Item REDSTONE_ORE = registerBlock(Blocks.REDSTONE_ORE);
  public static final Item SNOW_BLOCK = registerBlock(Blocks.SNOW_BLOCK);
  public static final Item CLAY = registerBlock(Blocks.CLAY);
  public static final Item SOUL_SAND = registerBlock(Blocks.SOUL_SAND);
  public static final Item SOUL_SOIL = registerBlock(Blocks.SOUL_SOIL);
  public static final Item EMERALD_ORE = registerBlock(Blocks.EMERALD_ORE);
  public static final Item QUARTZ_BLOCK = registerBlock(Blocks.QUARTZ_BLOCK);
  public static final Item COAL_BLOCK = registerBlock(Blocks.COAL_BLOCK);
  public static final Item SMOOTH_STONE = registerBlock(Blocks.SMOOTH_STONE);
  public static final Item NETHERITE_BLOCK = registerBlock(Blocks.NETHERITE_BLOCK);
  public static final Item AMETHYST_BLOCK = registerBlock(Blocks.AMETHYST_BLOCK);
  public static final Item COPPER_ORE = registerBlock(Blocks.COPPER_ORE);
  public static final Item COPPER_BLOCK = registerBlock(Blocks.COPPER_BLOCK);
  public static final Item PISTON = registerBlock(Blocks.PISTON);
  public static final Item SMOKER = registerBlock(Blocks.SMOKER);
  public static final Item CHAIN = registerBlock(Blocks.CHAIN);
  public static final Item MUD = registerBlock(Blocks.MUD);
  public static final Item WHEAT_SEEDS = registerItem("wheat_seeds", new ItemNameBlockItem(Blocks.WHEAT, new Item.Properties()));
  public static final Item STICK = item("stick");
  public static final Item COAL = item("coal");
  public static final Item CHARCOAL = item("charcoal");
  public static final Item DIAMOND = item("diamond");
  public static final Item AMETHYST_SHARD = item("amethyst_shard");
  public static final Item REDSTONE = item("redstone");
  public static final Item GLOWSTONE_DUST = item("glowstone_dust");
  public static final Item RAW_IRON = item("raw_iron");
  public static final Item RAW_GOLD = item("raw_gold");
  public static final Item RAW_COPPER = item("raw_copper");
  public static final Item CLAY_BALL = item("clay_ball");
  public static final Item BRICK = item("brick");
  public static final Item QUARTZ = item("quartz");
  public static final Item EMERALD = item("emerald");
  public static final Item LAPIS_LAZULI = item("lapis_lazuli");
  public static final Item SUGAR_CANE = item("sugar_cane");
  public static final Item IRON_NUGGET = item("iron_nugget");
  public static final Item IRON_INGOT = item("iron_ingot");
  public static final Item GOLD_NUGGET = item("gold_nugget");
  public static final Item GOLD_INGOT = item("gold_ingot");
  public static final Item COPPER_INGOT = item("copper_ingot");
  public static final Item NETHERITE_SCRAP = item("netherite_scrap");
  public static final Item NETHERITE_INGOT = item("netherite_ingot");
  public static final Item WHEAT = item("wheat");
  public static final Item BUCKET = registerItem("bucket", new Item(new Item.Properties().stacksTo(16)));
  public static final Item WATER_BUCKET = registerItem("water_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
  public static final Item LAVA_BUCKET = registerItem("lava_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
  public static final Item PAPER = item("paper");
  public static final Item BOOK = item("book");
  public static final Item LEATHER = item("leather");
  public static final Item STRING = item("string");
  public static final Item FEATHER = item("feather");
  public static final Item GUNPOWDER = item("gunpowder");
  public static final Item ROTTEN_FLESH = item("rotten_flesh");
  public static final Item BONE = item("bone");
  public static final Item LEAD = item("lead");
  public static final Item CLOCK = item("clock");
  public static final Item COMPASS = item("compass");
  public static final Item SHIELD = registerItem("shield", new Item(new Item.Properties().durability(336)));
  public static final Item BEEF = item("beef");
  public static final Item COOKED_BEEF = item("cooked_beef");
  public static final Item PORKCHOP = item("porkchop");
  public static final Item COOKED_PORKCHOP = item("cooked_porkchop");
  public static final Item MUTTON = item("mutton");
  public static final Item COOKED_MUTTON = item("cooked_mutton");
  public static final Item CHICKEN = item("chicken");
  public static final Item COOKED_CHICKEN = item("cooked_chicken");
  public static final Item COD = item("cod");
  public static final Item COOKED_COD = item("cooked_cod");
  public static final Item POTATO = item("potato");
  public static final Item BAKED_POTATO = item("baked_potato");
  public static final Item WOODEN_SWORD = tool("wooden_sword", new SwordItem(Tiers.WOOD, props(Tiers.WOOD, 3, -2.4F)));
  public static final Item WOODEN_SHOVEL = tool("wooden_shovel", new ShovelItem(Tiers.WOOD, props(Tiers.WOOD, 1.5F, -3.0F)));
  public static final Item WOODEN_PICKAXE = tool("wooden_pickaxe", new PickaxeItem(Tiers.WOOD, props(Tiers.WOOD, 1.0F, -2.8F)));
  public static final Item WOODEN_AXE = tool("wooden_axe", new AxeItem(Tiers.WOOD, props(Tiers.WOOD, 6.0F, -3.2F)));
  public static final Item WOODEN_HOE = tool("wooden_hoe", new HoeItem(Tiers.WOOD, props(Tiers.WOOD, 0.0F, -3.0F)));
  public static final Item STONE_SWORD = tool("stone_sword", new SwordItem(Tiers.STONE, props(Tiers.STONE, 3, -2.4F)));
  public static final Item STONE_SHOVEL = tool("stone_shovel", new ShovelItem(Tiers.STONE, props(Tiers.STONE, 1.5F, -3.0F)));
  public static final Item STONE_PICKAXE = tool("stone_pickaxe", new PickaxeItem(Tiers.STONE, props(Tiers.STONE, 1.0F, -2.8F)));
  public static final Item STONE_AXE = tool("stone_axe", new AxeItem(Tiers.STONE, props(Tiers.STONE, 7.0F, -3.2F)));
  public static final Item STONE_HOE = tool("stone_hoe", new HoeItem(Tiers.STONE, props(Tiers.STONE, -1.0F, -2.0F)));
  public static final Item IRON_SWORD = tool("iron_sword", new SwordItem(Tiers.IRON, props(Tiers.IRON, 3, -2.4F)));
  public static final Item IRON_SHOVEL = tool("iron_shovel", new ShovelItem(Tiers.IRON, props(Tiers.IRON, 1.5F, -3.0F)));
  public static final Item IRON_PICKAXE = tool("iron_pickaxe", new PickaxeItem(Tiers.IRON, props(Tiers.IRON, 1.0F, -2.8F)));
  public static final Item IRON_AXE = tool("iron_axe", new AxeItem(Tiers.IRON, props(Tiers.IRON, 6.0F, -3.1F)));
  public static final Item IRON_HOE = tool("iron_hoe", new HoeItem(Tiers.IRON, props(Tiers.IRON, -2.0F, -1.0F)));
  public static final Item GOLDEN_SWORD = tool("golden_sword", new SwordItem(Tiers.GOLD, props(Tiers.GOLD, 3, -2.4F)));
  public static final Item GOLDEN_SHOVEL = tool("golden_shovel", new ShovelItem(Tiers.GOLD, props(Tiers.GOLD, 1.5F, -3.0F)));
  public static final Item GOLDEN_PICKAXE = tool("golden_pickaxe", new PickaxeItem(Tiers.GOLD, props(Tiers.GOLD, 1.0F, -2.8F)));
  public static final Item GOLDEN_AXE = tool("golden_axe", new AxeItem(Tiers.GOLD, props(Tiers.GOLD, 6.0F, -3.0F)));
  public static final Item GOLDEN_HOE = tool("golden_hoe", new HoeItem(Tiers.GOLD, props(Tiers.GOLD, 0.0F, -3.0F)));
  public static final Item DIAMOND_SWORD = tool("diamond_sword", new SwordItem(Tiers.DIAMOND, props(Tiers.DIAMOND, 3, -2.4F)));
  public static final Item DIAMOND_SHOVEL = tool("diamond_shovel", new ShovelItem(Tiers.DIAMOND, props(Tiers.DIAMOND, 1.5F, -3.0F)));
  public static final Item DIAMOND_PICKAXE = tool("diamond_pickaxe", new PickaxeItem(Tiers.DIAMOND, props(Tiers.DIAMOND, 1.0F, -2.8F)));
  public static final Item DIAMOND_AXE = tool("diamond_axe", new AxeItem(Tiers.DIAMOND, props(Tiers.DIAMOND, 5.0F, -3.0F)));
  public static final Item DIAMOND_HOE = tool("diamond_hoe", new HoeItem(Tiers.DIAMOND, props(Tiers.DIAMOND, -3.0F, 0.0F)));
  public static final Item NETHERITE_SWORD = tool("netherite_sword", new SwordItem(Tiers.NETHERITE, props(Tiers.NETHERITE, 3, -2.4F)));
  public static final Item NETHERITE_SHOVEL = tool("netherite_shovel", new ShovelItem(Tiers.NETHERITE, props(Tiers.NETHERITE, 1.5F, -3.0F)));
  public static final Item NETHERITE_PICKAXE = tool("netherite_pickaxe", new PickaxeItem(Tiers.NETHERITE, props(Tiers.NETHERITE, 1.0F, -2.8F)));
  public static final Item NETHERITE_AXE = tool("netherite_axe", new AxeItem(Tiers.NETHERITE, props(Tiers.NETHERITE, 5.0F, -3.0F)));
  public static final Item NETHERITE_HOE = tool("netherite_hoe", new HoeItem(Tiers.NETHERITE, props(Tiers.NETHERITE, -4.0F, 0.0F)));
  public static final Item SHEARS = registerItem("shears", new ShearsItem(new Item.Properties().durability(238).component(DataComponents.TOOL, ShearsItem.createToolProperties())));
  public static final Item TRIDENT = registerItem("trident", new TridentItem(new Item.Properties().durability(250).attributes(TridentItem.createAttributes()).component(DataComponents.TOOL, TridentItem.createToolProperties())));

  private static Item item(String name) {
    return registerItem(name, new Item(new Item.Properties()));
  }

  private static Item tool(String name, Item tool) {
    return registerItem(name, tool);
  }

  private static Item.Properties props(Tier tier, float damage, float speed) {
    return new Item.Properties().attributes(DiggerItem.createAttributes(tier, damage, speed));
  }

  private static Item registerBlock(Block block) {
    return registerItem(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
  }

  private static Item registerItem(String name, Item item) {
    return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
  }
}
