// Stand-in for NeoForge's IItemHandler
package net.neoforged.neoforge.items;

import net.minecraft.world.item.*;

public interface IItemHandler {
  int getSlots();

  ItemStack getStackInSlot(int slot);

  ItemStack insertItem(int slot, ItemStack stack, boolean simulate);
}
