// Stand-in for Minecraft's Items
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

/**
 * Registers a subset of vanilla items, with a plain block item for nearly every vanilla block and
 * plain items with default properties for most of the rest.
 */
public class Items {
  /**
   * A plain Item here, where the real game uses a dedicated air item class.
   */
  public static final Item AIR = item("air");
  static {
    // Every minecraft block except these three gets a plain BlockItem named after it, including
    // blocks for which the real game has no item or a special item class.
    List<Block> skip = List.of(Blocks.AIR, Blocks.WATER, Blocks.WHEAT);
    for (Block block : BuiltInRegistries.BLOCK) {
      if (!skip.contains(block) && BuiltInRegistries.BLOCK.getKey(block).getNamespace().equals("minecraft")) registerBlock(block);
    }
  }
  public static final Item STONE = Blocks.STONE.asItem();
  public static final Item DIRT = Blocks.DIRT.asItem();
  public static final Item COBBLESTONE = Blocks.COBBLESTONE.asItem();
  public static final Item OAK_PLANKS = Blocks.OAK_PLANKS.asItem();
  public static final Item GRAVEL = Blocks.GRAVEL.asItem();
  public static final Item WHITE_WOOL = Blocks.WHITE_WOOL.asItem();
  public static final Item CHEST = Blocks.CHEST.asItem();
  public static final Item CRAFTING_TABLE = Blocks.CRAFTING_TABLE.asItem();
  public static final Item COAL_BLOCK = Blocks.COAL_BLOCK.asItem();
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
  /**
   * A plain Item with durability, lacking the real shield's blocking.
   */
  public static final Item SHIELD = registerItem("shield", new Item(new Item.Properties().durability(336)));
  /**
   * Food items carry no food component here, so they cannot be eaten.
   */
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
  public static final Item WOODEN_SWORD = tool("wooden_sword", Tiers.WOOD, 3, -2.4F, SwordItem::new);
  public static final Item WOODEN_SHOVEL = tool("wooden_shovel", Tiers.WOOD, 1.5F, -3.0F, ShovelItem::new);
  public static final Item WOODEN_PICKAXE = tool("wooden_pickaxe", Tiers.WOOD, 1.0F, -2.8F, PickaxeItem::new);
  public static final Item WOODEN_AXE = tool("wooden_axe", Tiers.WOOD, 6.0F, -3.2F, AxeItem::new);
  public static final Item WOODEN_HOE = tool("wooden_hoe", Tiers.WOOD, 0.0F, -3.0F, HoeItem::new);
  public static final Item STONE_SWORD = tool("stone_sword", Tiers.STONE, 3, -2.4F, SwordItem::new);
  public static final Item STONE_SHOVEL = tool("stone_shovel", Tiers.STONE, 1.5F, -3.0F, ShovelItem::new);
  public static final Item STONE_PICKAXE = tool("stone_pickaxe", Tiers.STONE, 1.0F, -2.8F, PickaxeItem::new);
  public static final Item STONE_AXE = tool("stone_axe", Tiers.STONE, 7.0F, -3.2F, AxeItem::new);
  public static final Item STONE_HOE = tool("stone_hoe", Tiers.STONE, -1.0F, -2.0F, HoeItem::new);
  public static final Item IRON_SWORD = tool("iron_sword", Tiers.IRON, 3, -2.4F, SwordItem::new);
  public static final Item IRON_SHOVEL = tool("iron_shovel", Tiers.IRON, 1.5F, -3.0F, ShovelItem::new);
  public static final Item IRON_PICKAXE = tool("iron_pickaxe", Tiers.IRON, 1.0F, -2.8F, PickaxeItem::new);
  public static final Item IRON_AXE = tool("iron_axe", Tiers.IRON, 6.0F, -3.1F, AxeItem::new);
  public static final Item IRON_HOE = tool("iron_hoe", Tiers.IRON, -2.0F, -1.0F, HoeItem::new);
  public static final Item GOLDEN_SWORD = tool("golden_sword", Tiers.GOLD, 3, -2.4F, SwordItem::new);
  public static final Item GOLDEN_SHOVEL = tool("golden_shovel", Tiers.GOLD, 1.5F, -3.0F, ShovelItem::new);
  public static final Item GOLDEN_PICKAXE = tool("golden_pickaxe", Tiers.GOLD, 1.0F, -2.8F, PickaxeItem::new);
  public static final Item GOLDEN_AXE = tool("golden_axe", Tiers.GOLD, 6.0F, -3.0F, AxeItem::new);
  public static final Item GOLDEN_HOE = tool("golden_hoe", Tiers.GOLD, 0.0F, -3.0F, HoeItem::new);
  public static final Item DIAMOND_SWORD = tool("diamond_sword", Tiers.DIAMOND, 3, -2.4F, SwordItem::new);
  public static final Item DIAMOND_SHOVEL = tool("diamond_shovel", Tiers.DIAMOND, 1.5F, -3.0F, ShovelItem::new);
  public static final Item DIAMOND_PICKAXE = tool("diamond_pickaxe", Tiers.DIAMOND, 1.0F, -2.8F, PickaxeItem::new);
  public static final Item DIAMOND_AXE = tool("diamond_axe", Tiers.DIAMOND, 5.0F, -3.0F, AxeItem::new);
  public static final Item DIAMOND_HOE = tool("diamond_hoe", Tiers.DIAMOND, -3.0F, 0.0F, HoeItem::new);
  /**
   * Netherite tools are not fire resistant here, unlike the real ones.
   */
  public static final Item NETHERITE_SWORD = tool("netherite_sword", Tiers.NETHERITE, 3, -2.4F, SwordItem::new);
  public static final Item NETHERITE_SHOVEL = tool("netherite_shovel", Tiers.NETHERITE, 1.5F, -3.0F, ShovelItem::new);
  public static final Item NETHERITE_PICKAXE = tool("netherite_pickaxe", Tiers.NETHERITE, 1.0F, -2.8F, PickaxeItem::new);
  public static final Item NETHERITE_AXE = tool("netherite_axe", Tiers.NETHERITE, 5.0F, -3.0F, AxeItem::new);
  public static final Item NETHERITE_HOE = tool("netherite_hoe", Tiers.NETHERITE, -4.0F, 0.0F, HoeItem::new);
  public static final Item SHEARS = registerItem("shears", new ShearsItem(new Item.Properties().durability(238).component(DataComponents.TOOL, ShearsItem.createToolProperties())));
  public static final Item TRIDENT = registerItem("trident", new TridentItem(new Item.Properties().durability(250).attributes(TridentItem.createAttributes()).component(DataComponents.TOOL, TridentItem.createToolProperties())));

  private static Item item(String name) {
    return registerItem(name, new Item(new Item.Properties()));
  }

  private static Item tool(String name, Tiers tier, float damage, float speed, BiFunction<Tiers, Item.Properties, Item> factory) {
    return registerItem(name, factory.apply(tier, new Item.Properties().attributes(DiggerItem.createAttributes(tier, damage, speed))));
  }

  private static Item registerBlock(Block block) {
    return registerItem(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
  }

  private static Item registerItem(String name, Item item) {
    return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
  }
}
