// Stand-in for Minecraft's ItemNameBlockItem
package net.minecraft.world.item;

import net.minecraft.world.level.block.*;

public class ItemNameBlockItem extends BlockItem {
  public ItemNameBlockItem(Block block, Item.Properties properties) {
    super(block, properties);
  }

  @Override
  public String getDescriptionId() { return getOrCreateDescriptionId(); }
}
