// Stand-in for Minecraft's Tiers
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.block.*;

/**
 * Carries only the drop tag, uses, speed and damage bonus, whereas the real enum also holds an
 * enchantment value and a repair ingredient.
 */
public enum Tiers {
  WOOD(BlockTags.INCORRECT_FOR_WOODEN_TOOL, 59, 2.0F, 0.0F),
  STONE(BlockTags.INCORRECT_FOR_STONE_TOOL, 131, 4.0F, 1.0F),
  IRON(BlockTags.INCORRECT_FOR_IRON_TOOL, 250, 6.0F, 2.0F),
  DIAMOND(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1561, 8.0F, 3.0F),
  GOLD(BlockTags.INCORRECT_FOR_GOLD_TOOL, 32, 12.0F, 0.0F),
  NETHERITE(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2031, 9.0F, 4.0F);

  private final TagKey<Block> incorrectBlocksForDrops;
  private final int uses;
  private final float speed;
  private final float damage;

  Tiers(TagKey<Block> incorrectBlocksForDrops, int uses, float speed, float damage) {
    this.incorrectBlocksForDrops = incorrectBlocksForDrops;
    this.uses = uses;
    this.speed = speed;
    this.damage = damage;
  }

  public int getUses() { return uses; }

  public float getAttackDamageBonus() { return damage; }

  public Tool createToolProperties(TagKey<Block> block) {
    return new Tool(List.of(Tool.Rule.deniesDrops(incorrectBlocksForDrops), Tool.Rule.minesAndDrops(block, speed)), 1.0F, 1);
  }
}
