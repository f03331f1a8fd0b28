// Stand-in for Minecraft's ShearsItem
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.*;

/**
 * Unlike the real shears, this class has no speed rule for vines and glow lichen and no shearing
 * overrides.
 */
public class ShearsItem extends Item {
  public ShearsItem(Item.Properties properties) {
    super(properties);
  }

  public static Tool createToolProperties() {
    return new Tool(List.of(Tool.Rule.minesAndDrops(List.of(Blocks.COBWEB), 15.0F),
        Tool.Rule.overrideSpeed(BlockTags.LEAVES, 15.0F),
        Tool.Rule.overrideSpeed(BlockTags.WOOL, 5.0F)), 1.0F, 1);
  }

  @Override
  public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
    return ItemAbilities.DEFAULT_SHEARS_ACTIONS.contains(itemAbility);
  }
}
