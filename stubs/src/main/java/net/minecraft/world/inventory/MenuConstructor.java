// Stand-in for Minecraft's MenuConstructor
package net.minecraft.world.inventory;

import javax.annotation.*;
import net.minecraft.world.entity.player.*;

@FunctionalInterface
public interface MenuConstructor {
  @Nullable
  AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player);
}
