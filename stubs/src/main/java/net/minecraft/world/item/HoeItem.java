// Stand-in for Minecraft's HoeItem
package net.minecraft.world.item;

import net.minecraft.tags.*;
import net.neoforged.neoforge.common.*;

/**
 * The real hoe's tilling of soil on use is absent here.
 */
public class HoeItem extends DiggerItem {
  public HoeItem(Tiers tier, Item.Properties properties) {
    super(tier, BlockTags.MINEABLE_WITH_HOE, properties);
  }

  @Override
  public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
    return ItemAbilities.DEFAULT_HOE_ACTIONS.contains(itemAbility);
  }
}
