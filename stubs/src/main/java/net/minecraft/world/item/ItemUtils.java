// Stand-in for Minecraft's ItemUtils
package net.minecraft.world.item;

import net.minecraft.world.entity.player.*;

public class ItemUtils {
  public static ItemStack createFilledResult(ItemStack emptyStack, Player player, ItemStack filledStack) {
    if (player.hasInfiniteMaterials()) {
      if (!player.getInventory().contains(filledStack)) player.getInventory().add(filledStack);
      return emptyStack;
    }
    emptyStack.consume(1, player);
    if (emptyStack.isEmpty()) return filledStack;
    if (!player.getInventory().add(filledStack)) player.drop(filledStack, false);
    return emptyStack;
  }
}
