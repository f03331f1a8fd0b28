// Stand-in for Minecraft's TieredItem
package net.minecraft.world.item;

public class TieredItem extends Item {
  /**
   * Keeps no tier afterwards, unlike Minecraft.
   */
  public TieredItem(Tiers tier, Item.Properties properties) {
    super(properties.durability(tier.getUses()));
  }
}
