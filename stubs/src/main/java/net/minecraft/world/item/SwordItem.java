// Stand-in for Minecraft's SwordItem
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.*;

/**
 * Lacks Minecraft's createAttributes helper and its hurtEnemy and canAttackBlock overrides.
 */
public class SwordItem extends TieredItem {
  public SwordItem(Tiers tier, Item.Properties properties) {
    super(tier, properties.component(DataComponents.TOOL, createToolProperties()));
  }

  private static Tool createToolProperties() {
    return new Tool(List.of(Tool.Rule.minesAndDrops(List.of(Blocks.COBWEB), 15.0F),
        Tool.Rule.overrideSpeed(BlockTags.SWORD_EFFICIENT, 1.5F)), 1.0F, 2);
  }

  @Override
  public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
    return ItemAbilities.DEFAULT_SWORD_ACTIONS.contains(itemAbility);
  }
}
