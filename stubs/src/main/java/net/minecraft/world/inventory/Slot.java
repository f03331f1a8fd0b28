// Stand-in for Minecraft's Slot
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class Slot {
  private final int slot;
  public final Container container;
  public int index;
  public final int x;
  public final int y;

  public Slot(Container container, int slot, int x, int y) {
    this.container = container;
    this.slot = slot;
    this.x = x;
    this.y = y;
  }

  public void onTake(Player player, ItemStack stack) {
    this.setChanged();
  }

  public boolean mayPlace(ItemStack stack) {
    return true;
  }

  public ItemStack getItem() {
    return this.container.getItem(this.slot);
  }

  public boolean hasItem() {
    return !this.getItem().isEmpty();
  }

  public void setByPlayer(ItemStack stack) {
    this.set(stack);
  }

  public void set(ItemStack stack) {
    this.container.setItem(this.slot, stack);
    this.setChanged();
  }

  public void setChanged() {
    this.container.setChanged();
  }

  public int getMaxStackSize() {
    return this.container.getMaxStackSize();
  }

  public int getMaxStackSize(ItemStack stack) {
    return Math.min(this.getMaxStackSize(), stack.getMaxStackSize());
  }

  public ItemStack remove(int amount) {
    return this.container.removeItem(this.slot, amount);
  }

  public boolean mayPickup(Player player) {
    return true;
  }

  public boolean isActive() {
    return true;
  }

  public ItemStack safeInsert(ItemStack stack, int increment) {
    if (stack.isEmpty() || !this.mayPlace(stack)) {
      return stack;
    }
    ItemStack here = this.getItem();
    int moved = Math.min(Math.min(increment, stack.getCount()), this.getMaxStackSize(stack) - here.getCount());
    if (moved <= 0) {
      return stack;
    }
    if (here.isEmpty()) {
      this.setByPlayer(stack.split(moved));
    } else if (ItemStack.isSameItemSameComponents(here, stack)) {
      stack.shrink(moved);
      here.grow(moved);
      this.setByPlayer(here);
    }
    return stack;
  }

  public ItemStack safeTake(int count, int limit, Player player) {
    if (!this.mayPickup(player) || !this.hasItem()) {
      return ItemStack.EMPTY;
    }
    // Unlike Minecraft, this skips the allowModification check that refuses a partial take, and it
    // does not call setByPlayer once the slot is emptied.
    ItemStack taken = this.remove(Math.min(count, limit));
    if (!taken.isEmpty()) {
      this.onTake(player, taken);
    }
    return taken;
  }
}
