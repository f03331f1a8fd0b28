// Stand-in for Minecraft's ItemColor
package net.minecraft.client.color.item;

import net.minecraft.world.item.*;

@FunctionalInterface
public interface ItemColor {
  int getColor(ItemStack stack, int tintIndex);
}
