// Stand-in for Minecraft's PickaxeItem
package net.minecraft.world.item;

import net.minecraft.tags.*;
import net.neoforged.neoforge.common.*;

public class PickaxeItem extends DiggerItem {
  /**
   * Takes Tiers only, while Minecraft accepts any Tier.
   */
  public PickaxeItem(Tiers tier, Item.Properties properties) {
    super(tier, BlockTags.MINEABLE_WITH_PICKAXE, properties);
  }

  @Override
  public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
    return ItemAbilities.DEFAULT_PICKAXE_ACTIONS.contains(itemAbility);
  }
}
