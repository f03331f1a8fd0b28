// Stand-in for Minecraft's InventoryMenu
package net.minecraft.world.inventory;

import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class InventoryMenu extends AbstractContainerMenu {
  public static final ResourceLocation BLOCK_ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");

  /**
   * Adds no slots, unlike Minecraft's crafting, armour and inventory slots.
   */
  public InventoryMenu(Inventory playerInventory, boolean active, Player owner) {
    super(null, 0);
  }

  @Override
  public ItemStack quickMoveStack(Player player, int index) {
    return ItemStack.EMPTY;
  }

  @Override
  public boolean stillValid(Player player) {
    return true;
  }
}
