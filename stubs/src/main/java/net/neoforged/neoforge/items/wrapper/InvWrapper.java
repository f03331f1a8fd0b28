// Stand-in for NeoForge's InvWrapper
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.items.*;

public class InvWrapper implements IItemHandler {
  private final Container inv;

  public InvWrapper(Container inv) {
    this.inv = inv;
  }

  public int getSlots() { return inv.getContainerSize(); }
  public ItemStack getStackInSlot(int slot) { return inv.getItem(slot); }

  /**
   * Never asks inv.canPlaceItem, which NeoForge's InvWrapper checks before inserting into a slot.
   */
  public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
    if (stack.isEmpty()) return ItemStack.EMPTY;
    ItemStack here = inv.getItem(slot);
    int limit = Math.min(inv.getMaxStackSize(), stack.getMaxStackSize());
    if (!here.isEmpty() && !ItemStack.isSameItemSameComponents(here, stack)) return stack;
    int room = limit - here.getCount();
    if (room <= 0) return stack;
    int moved = Math.min(room, stack.getCount());
    if (!simulate) {
      inv.setItem(slot, stack.copyWithCount(here.getCount() + moved));
      inv.setChanged();
    }
    return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
  }
}
