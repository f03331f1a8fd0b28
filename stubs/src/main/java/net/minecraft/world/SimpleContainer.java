// Stand-in for Minecraft's SimpleContainer
package net.minecraft.world;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class SimpleContainer implements Container {
  private final int size;
  private final NonNullList<ItemStack> items;

  public SimpleContainer(int size) {
    this.size = size;
    this.items = NonNullList.withSize(size, ItemStack.EMPTY);
  }

  public int getContainerSize() { return size; }
  public ItemStack getItem(int slot) { return slot >= 0 && slot < size ? items.get(slot) : ItemStack.EMPTY; }
  public boolean stillValid(Player player) { return true; }

  public boolean isEmpty() {
    return items.stream().allMatch(ItemStack::isEmpty);
  }

  public ItemStack removeItem(int slot, int amount) {
    ItemStack taken = ContainerHelper.removeItem(items, slot, amount);
    if (!taken.isEmpty()) setChanged();
    return taken;
  }

  public ItemStack removeItemNoUpdate(int slot) {
    return ContainerHelper.takeItem(items, slot);
  }

  public void setItem(int slot, ItemStack stack) {
    items.set(slot, stack);
    setChanged();
  }

  /**
   * Does nothing here; Minecraft's container notifies its registered listeners.
   */
  public void setChanged() {
  }

  public void clearContent() {
    items.clear();
    setChanged();
  }
}
