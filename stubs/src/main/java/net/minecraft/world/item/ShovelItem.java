// Stand-in for Minecraft's ShovelItem
package net.minecraft.world.item;

import net.minecraft.tags.*;
import net.neoforged.neoforge.common.*;

public class ShovelItem extends DiggerItem {
  /**
   * Lacks Minecraft's useOn path-making.
   */
  public ShovelItem(Tiers tier, Item.Properties properties) {
    super(tier, BlockTags.MINEABLE_WITH_SHOVEL, properties);
  }

  @Override
  public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
    return ItemAbilities.DEFAULT_SHOVEL_ACTIONS.contains(itemAbility);
  }
}
