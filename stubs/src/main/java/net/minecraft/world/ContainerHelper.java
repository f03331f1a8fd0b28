// Stand-in for Minecraft's ContainerHelper
package net.minecraft.world;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public class ContainerHelper {
  public static ItemStack removeItem(List<ItemStack> stacks, int slot, int amount) {
    return slot >= 0 && slot < stacks.size() && !stacks.get(slot).isEmpty() && amount > 0 ? stacks.get(slot).split(amount) : ItemStack.EMPTY;
  }

  public static ItemStack takeItem(List<ItemStack> stacks, int slot) {
    if (slot < 0 || slot >= stacks.size()) return ItemStack.EMPTY;
    ItemStack taken = stacks.get(slot);
    stacks.set(slot, ItemStack.EMPTY);
    return taken;
  }

  public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
    ListTag list = new ListTag();
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).isEmpty()) continue;
      CompoundTag item = (CompoundTag) items.get(i).save(registries);
      item.putByte("Slot", (byte) i);
      list.add(item);
    }
    tag.put("Items", list);
    return tag;
  }

  public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
    ListTag list = tag.getList("Items", Tag.TAG_COMPOUND);
    for (int i = 0; i < list.size(); i++) {
      CompoundTag item = list.getCompound(i);
      int slot = item.getByte("Slot") & 255;
      // A failed parse empties the slot here, while Minecraft leaves the slot as it was.
      if (slot < items.size()) items.set(slot, ItemStack.parse(registries, item).orElse(ItemStack.EMPTY));
    }
  }
}
