// Stand-in for Minecraft's AbstractContainerMenu
package net.minecraft.world.inventory;

import java.util.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public abstract class AbstractContainerMenu {
  public final NonNullList<Slot> slots = NonNullList.create();
  private final List<DataSlot> dataSlots = new ArrayList<>();
  @Nullable
  private final MenuType<?> menuType;
  public final int containerId;
  private ItemStack carried = ItemStack.EMPTY;

  protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
    this.menuType = menuType;
    this.containerId = containerId;
  }

  public MenuType<?> getType() {
    if (this.menuType == null) {
      throw new UnsupportedOperationException("Unable to construct this menu by type");
    }
    return this.menuType;
  }

  protected Slot addSlot(Slot slot) {
    slot.index = this.slots.size();
    this.slots.add(slot);
    return slot;
  }

  protected DataSlot addDataSlot(DataSlot dataSlot) {
    this.dataSlots.add(dataSlot);
    return dataSlot;
  }

  /**
   * Empty here; Minecraft sends changed slots and data slots to the menu's listeners and the
   * remote client.
   */
  public void broadcastChanges() {
  }

  public void copyDataTo(AbstractContainerMenu client) {
    for (int i = 0; i < this.dataSlots.size() && i < client.dataSlots.size(); i++) {
      client.dataSlots.get(i).set(this.dataSlots.get(i).get());
    }
  }

  public void slotsChanged(Container container) {
    this.broadcastChanges();
  }

  public boolean clickMenuButton(Player player, int id) {
    return false;
  }

  public abstract ItemStack quickMoveStack(Player player, int index);

  public abstract boolean stillValid(Player player);

  public ItemStack getCarried() {
    return this.carried;
  }

  public void setCarried(ItemStack stack) {
    this.carried = stack;
  }

  /**
   * Only quick-move and plain pickup are modelled: every other ClickType falls through to the
   * pickup path, and a click outside the slot list does nothing instead of dropping the carried
   * stack.
   */
  public void clicked(int slotId, int button, ClickType clickType, Player player) {
    if (slotId < 0 || slotId >= this.slots.size()) {
      return;
    }
    Slot slot = this.slots.get(slotId);
    if (clickType == ClickType.QUICK_MOVE) {
      if (slot.mayPickup(player)) {
        ItemStack moved = this.quickMoveStack(player, slotId);
        for (int i = 0; i < 100 && !moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved); i++) {
          moved = this.quickMoveStack(player, slotId);
        }
      }
      return;
    }
    ItemStack carried = this.getCarried();
    ItemStack here = slot.getItem();
    int amount = button == 0 ? carried.getCount() : 1;
    if (here.isEmpty()) {
      this.setCarried(slot.safeInsert(carried, amount));
    } else if (carried.isEmpty()) {
      int count = button == 0 ? here.getCount() : (here.getCount() + 1) / 2;
      this.setCarried(slot.safeTake(count, Integer.MAX_VALUE, player));
    } else if (slot.mayPlace(carried)) {
      if (ItemStack.isSameItemSameComponents(here, carried)) {
        this.setCarried(slot.safeInsert(carried, amount));
      } else if (slot.mayPickup(player) && carried.getCount() <= slot.getMaxStackSize(carried)) {
        this.setCarried(here);
        slot.setByPlayer(carried);
      }
    } else if (ItemStack.isSameItemSameComponents(here, carried)
        && carried.getCount() + here.getCount() <= carried.getMaxStackSize()) {
      carried.grow(slot.safeTake(here.getCount(), Integer.MAX_VALUE, player).getCount());
    }
    slot.setChanged();
  }

  protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
    boolean moved = false;
    int size = endIndex - startIndex;
    if (stack.isStackable()) {
      for (int n = 0; n < size && !stack.isEmpty(); n++) {
        Slot slot = this.slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
        ItemStack here = slot.getItem();
        if (!here.isEmpty() && ItemStack.isSameItemSameComponents(stack, here)) {
          int count = Math.min(stack.getCount(), slot.getMaxStackSize(here) - here.getCount());
          if (count > 0) {
            here.grow(count);
            stack.shrink(count);
            slot.setChanged();
            moved = true;
          }
        }
      }
    }
    // Minecraft stops after filling the first suitable empty slot; this loop goes on into further
    // empty slots.
    for (int n = 0; n < size && !stack.isEmpty(); n++) {
      Slot slot = this.slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
      if (!slot.hasItem() && slot.mayPlace(stack)) {
        slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
        slot.setChanged();
        moved = true;
      }
    }
    return moved;
  }

  protected void clearContainer(Player player, Container container) {
    for (int i = 0; i < container.getContainerSize(); i++) {
      ItemStack stack = container.removeItemNoUpdate(i);
      if (stack.isEmpty()) {
        continue;
      }
      if (player.isAlive()) {
        player.getInventory().placeItemBackInInventory(stack);
      } else {
        player.drop(stack, false);
      }
    }
  }

  /**
   * Minecraft drops the carried stack instead when the player is dead or disconnected; this stub
   * always returns it to the inventory.
   */
  public void removed(Player player) {
    if (player instanceof ServerPlayer && !this.carried.isEmpty()) {
      player.getInventory().placeItemBackInInventory(this.carried);
      this.carried = ItemStack.EMPTY;
    }
  }
}
