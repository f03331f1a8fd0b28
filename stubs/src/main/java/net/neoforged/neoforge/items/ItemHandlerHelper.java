// Stand-in for NeoForge's ItemHandlerHelper
package net.neoforged.neoforge.items;

import net.minecraft.world.item.*;

public class ItemHandlerHelper {
  /**
   * A null handler throws here; NeoForge's helpers return the stack unchanged for one.
   */
  public static ItemStack insertItem(IItemHandler handler, ItemStack stack, boolean simulate) {
    for (int i = 0; i < handler.getSlots() && !stack.isEmpty(); i++) stack = handler.insertItem(i, stack, simulate);
    return stack;
  }

  public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
    if (stack.isEmpty()) return stack;
    if (!stack.isStackable()) return insertItem(handler, stack, simulate);
    for (int i = 0; i < handler.getSlots() && !stack.isEmpty(); i++) {
      if (ItemStack.isSameItemSameComponents(handler.getStackInSlot(i), stack)) stack = handler.insertItem(i, stack, simulate);
    }
    for (int i = 0; i < handler.getSlots() && !stack.isEmpty(); i++) {
      if (handler.getStackInSlot(i).isEmpty()) stack = handler.insertItem(i, stack, simulate);
    }
    return stack;
  }
}
