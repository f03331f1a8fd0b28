// Stand-in for Minecraft's Inventory
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
  public static final int INVENTORY_SIZE = 36;
  private static final int SELECTION_SIZE = 9;
  public static final int SLOT_OFFHAND = 40;
  public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
  public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
  public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
  private final List<NonNullList<ItemStack>> compartments = List.of(this.items, this.armor, this.offhand);
  public int selected;
  public final Player player;

  public Inventory(Player player) {
    this.player = player;
  }

  public ItemStack getSelected() {
    return isHotbarSlot(this.selected) ? this.items.get(this.selected) : ItemStack.EMPTY;
  }

  public static boolean isHotbarSlot(int index) {
    return index >= 0 && index < SELECTION_SIZE;
  }

  private boolean hasRemainingSpaceForItem(ItemStack here, ItemStack stack) {
    return !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)
        && here.getMaxStackSize() > 1 && here.getCount() < here.getMaxStackSize();
  }

  public int getFreeSlot() {
    for (int i = 0; i < this.items.size(); i++) {
      if (this.items.get(i).isEmpty()) {
        return i;
      }
    }
    return -1;
  }

  public int getSlotWithRemainingSpace(ItemStack stack) {
    if (hasRemainingSpaceForItem(getItem(this.selected), stack)) {
      return this.selected;
    }
    if (hasRemainingSpaceForItem(getItem(SLOT_OFFHAND), stack)) {
      return SLOT_OFFHAND;
    }
    for (int i = 0; i < this.items.size(); i++) {
      if (hasRemainingSpaceForItem(this.items.get(i), stack)) {
        return i;
      }
    }
    return -1;
  }

  public boolean add(ItemStack stack) {
    return add(-1, stack);
  }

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
    int slot = getSlotWithRemainingSpace(stack);
    if (slot == -1) {
      slot = getFreeSlot();
    }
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
      int slot = getSlotWithRemainingSpace(stack);
      if (slot == -1) {
        slot = getFreeSlot();
      }
      if (slot == -1) {
        this.player.drop(stack, false);
        return;
      }
      int room = stack.getMaxStackSize() - getItem(slot).getCount();
      add(slot, stack.split(room));
    }
  }

  public boolean contains(ItemStack stack) {
    for (NonNullList<ItemStack> compartment : this.compartments) {
      for (ItemStack here : compartment) {
        if (!here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
          return true;
        }
      }
    }
    return false;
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
    for (NonNullList<ItemStack> compartment : this.compartments) {
      for (ItemStack stack : compartment) {
        if (!stack.isEmpty()) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public ItemStack getItem(int index) {
    int[] at = {index};
    NonNullList<ItemStack> compartment = compartmentOf(at);
    return compartment == null ? ItemStack.EMPTY : compartment.get(at[0]);
  }

  @Override
  public ItemStack removeItem(int index, int count) {
    int[] at = {index};
    NonNullList<ItemStack> compartment = compartmentOf(at);
    return compartment == null ? ItemStack.EMPTY : ContainerHelper.removeItem(compartment, at[0], count);
  }

  @Override
  public ItemStack removeItemNoUpdate(int index) {
    int[] at = {index};
    NonNullList<ItemStack> compartment = compartmentOf(at);
    return compartment == null ? ItemStack.EMPTY : ContainerHelper.takeItem(compartment, at[0]);
  }

  @Override
  public void setItem(int index, ItemStack stack) {
    int[] at = {index};
    NonNullList<ItemStack> compartment = compartmentOf(at);
    if (compartment != null) {
      compartment.set(at[0], stack);
    }
  }

  @Override
  public void setChanged() {
  }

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
