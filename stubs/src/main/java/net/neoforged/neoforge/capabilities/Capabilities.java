// Stand-in for NeoForge's Capabilities
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.neoforge.items.*;
import net.neoforged.neoforge.items.wrapper.*;

public final class Capabilities {
  public static final class ItemHandler {
    public static final BlockCapability<IItemHandler, Direction> BLOCK =
        BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("neoforge", "item_handler"), IItemHandler.class);

    static {
      BLOCK.register(BlockEntityType.CHEST, (chest, side) -> new InvWrapper((Container) chest));
    }

    private ItemHandler() {
    }
  }

  private Capabilities() {
  }
}
