// Stand-in for Minecraft's Inventory
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
  public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
  public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
  public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
  private final List<NonNullList<ItemStack>> compartments = List.of(this.items, this.armor, this.offhand);
  public int selected;
  public final Player player;

  public Inventory(Player player) {
    this.player = player;
  }

  public ItemStack getSelected() {
    return this.selected >= 0 && this.selected < 9 ? this.items.get(this.selected) : ItemStack.EMPTY;
  }

  private boolean hasRemainingSpaceForItem(ItemStack here, ItemStack stack) {
    return !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)
        && here.getMaxStackSize() > 1 && here.getCount() < here.getMaxStackSize();
  }

  private int slotFor(ItemStack stack) {
    if (hasRemainingSpaceForItem(getItem(this.selected), stack)) {
      return this.selected;
    }
    if (hasRemainingSpaceForItem(getItem(40), stack)) {
      return 40;
    }
    for (int i = 0; i < this.items.size(); i++) {
      if (hasRemainingSpaceForItem(this.items.get(i), stack)) {
        return i;
      }
    }
    for (int i = 0; i < this.items.size(); i++) {
      if (this.items.get(i).isEmpty()) {
        return i;
      }
    }
    return -1;
  }

  public boolean add(ItemStack stack) {
    return add(-1, stack);
  }

  /**
   * Minecraft places a damaged stack whole into a free slot, and for a creative player empties a
   * stack that does not fit and reports success; this stub handles every stack through the same
   * merge loop.
   */
  public boolean add(int slot, ItemStack stack) {
    if (stack.isEmpty()) {
      return false;
    }
    int before;
    do {
      before = stack.getCount();
      stack.setCount(slot == -1 ? addResource(stack) : addResource(slot, stack));
    } while (!stack.isEmpty() && stack.getCount() < before);
    return stack.getCount() < before;
  }

  private int addResource(ItemStack stack) {
    int slot = slotFor(stack);
    return slot == -1 ? stack.getCount() : addResource(slot, stack);
  }

  private int addResource(int slot, ItemStack stack) {
    int count = stack.getCount();
    ItemStack here = getItem(slot);
    if (here.isEmpty()) {
      here = stack.copyWithCount(0);
      setItem(slot, here);
    }
    int moved = Math.min(count, here.getMaxStackSize() - here.getCount());
    if (moved <= 0) {
      return count;
    }
    here.grow(moved);
    return count - moved;
  }

  public void placeItemBackInInventory(ItemStack stack) {
    while (!stack.isEmpty()) {
      int slot = slotFor(stack);
      if (slot == -1) {
        this.player.drop(stack, false);
        return;
      }
      int room = stack.getMaxStackSize() - getItem(slot).getCount();
      add(slot, stack.split(room));
    }
  }

  public boolean contains(ItemStack stack) {
    return this.compartments.stream().flatMap(List::stream).anyMatch(here -> !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack));
  }

  public Component getDisplayName() {
    return Component.translatable("container.inventory");
  }

  public void tick() {
    for (NonNullList<ItemStack> compartment : this.compartments) {
      for (int i = 0; i < compartment.size(); i++) {
        if (!compartment.get(i).isEmpty()) {
          compartment.get(i).inventoryTick(this.player.level(), this.player, i, this.selected == i);
        }
      }
    }
  }

  public void dropAll() {
    for (NonNullList<ItemStack> compartment : this.compartments) {
      for (int i = 0; i < compartment.size(); i++) {
        ItemStack stack = compartment.get(i);
        if (!stack.isEmpty()) {
          this.player.drop(stack, true);
          compartment.set(i, ItemStack.EMPTY);
        }
      }
    }
  }

  private NonNullList<ItemStack> compartmentOf(int[] index) {
    for (NonNullList<ItemStack> compartment : this.compartments) {
      if (index[0] < compartment.size()) {
        return compartment;
      }
      index[0] -= compartment.size();
    }
    return null;
  }

  @Override
  public int getContainerSize() {
    return this.items.size() + this.armor.size() + this.offhand.size();
  }

  @Override
  public boolean isEmpty() {
    return this.compartments.stream().flatMap(List::stream).allMatch(ItemStack::isEmpty);
  }

  @Override
  public ItemStack getItem(int index) {
    int[] at = {index};
    NonNullList<ItemStack> compartment = compartmentOf(at);
    return compartment == null ? ItemStack.EMPTY : compartment.get(at[0]);
  }

  @Override
  public ItemStack removeItem(int index, int count) {
    return getItem(index).isEmpty() || count <= 0 ? ItemStack.EMPTY : getItem(index).split(count);
  }

  @Override
  public ItemStack removeItemNoUpdate(int index) {
    ItemStack stack = getItem(index);
    setItem(index, ItemStack.EMPTY);
    return stack;
  }

  @Override
  public void setItem(int index, ItemStack stack) {
    int[] at = {index};
    NonNullList<ItemStack> compartment = compartmentOf(at);
    if (compartment != null) {
      compartment.set(at[0], stack);
    }
  }

  /**
   * Minecraft's version increments a change counter read through getTimesChanged; this stub
   * records nothing.
   */
  @Override
  public void setChanged() {
  }

  /**
   * Minecraft rejects a removed owner or a player more than eight blocks away by squared distance
   * over 64; this stub ignores the player argument and only asks whether the owner is alive.
   */
  @Override
  public boolean stillValid(Player player) {
    return this.player.isAlive();
  }

  @Override
  public void clearContent() {
    for (NonNullList<ItemStack> compartment : this.compartments) {
      compartment.clear();
    }
  }
}
