// Stand-in for Minecraft's ChestBlockEntity
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

/**
 * No loot table, custom name or lid animation, and setItem here does not trim an oversized stack
 * to the slot limit as Minecraft's does.
 */
public class ChestBlockEntity extends BlockEntity implements Container {
  private final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

  public ChestBlockEntity(BlockPos pos, BlockState state) {
    super(BlockEntityType.CHEST, pos, state);
  }

  public int getContainerSize() { return items.size(); }
  public ItemStack getItem(int slot) { return items.get(slot); }
  public ItemStack removeItem(int slot, int amount) { return ContainerHelper.removeItem(items, slot, amount); }
  public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }
  public void clearContent() { items.clear(); }

  public boolean isEmpty() {
    return items.stream().allMatch(ItemStack::isEmpty);
  }

  public void setItem(int slot, ItemStack stack) {
    items.set(slot, stack);
    setChanged();
  }

  public boolean stillValid(Player player) {
    return Container.stillValidBlockEntity(this, player);
  }

  protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
    items.clear();
    ContainerHelper.loadAllItems(tag, items, registries);
  }

  protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
    ContainerHelper.saveAllItems(tag, items, registries);
  }
}
