// Stand-in for Minecraft's AxeItem
package net.minecraft.world.item;

import net.minecraft.tags.*;
import net.neoforged.neoforge.common.*;

public class AxeItem extends DiggerItem {
  /**
   * No useOn here, so logs are never stripped.
   */
  public AxeItem(Tiers tier, Item.Properties properties) {
    super(tier, BlockTags.MINEABLE_WITH_AXE, properties);
  }

  @Override
  public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
    return ItemAbilities.DEFAULT_AXE_ACTIONS.contains(itemAbility);
  }
}
