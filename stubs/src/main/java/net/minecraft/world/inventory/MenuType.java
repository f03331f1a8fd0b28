// Stand-in for Minecraft's MenuType
package net.minecraft.world.inventory;

import net.minecraft.network.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.flag.*;
import net.neoforged.neoforge.common.extensions.*;
import net.neoforged.neoforge.network.*;

public class MenuType<T extends AbstractContainerMenu> implements IMenuTypeExtension<T> {
  private final MenuSupplier<T> constructor;

  /**
   * requiredFeatures is dropped here; Minecraft keeps it for feature-flag checks.
   */
  public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
    this.constructor = constructor;
  }

  public T create(int containerId, Inventory playerInventory) {
    return this.constructor.create(containerId, playerInventory);
  }

  @Override
  public T create(int windowId, Inventory playerInv, RegistryFriendlyByteBuf extraData) {
    return this.constructor instanceof IContainerFactory<T> factory
        ? factory.create(windowId, playerInv, extraData) : create(windowId, playerInv);
  }

  public interface MenuSupplier<T extends AbstractContainerMenu> {
    T create(int containerId, Inventory playerInventory);
  }
}
