// Stand-in for NeoForge's Capabilities
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.neoforge.items.*;
import net.neoforged.neoforge.items.wrapper.*;

public final class Capabilities {
  public static final class ItemHandler {
    public static final BlockCapability<IItemHandler, Direction> BLOCK = new BlockCapability<>();

    static {
      // Side is ignored and only the single chest is wrapped, while NeoForge's chest provider
      // covers the combined double chest.
      BLOCK.providers.put(BlockEntityType.CHEST, (chest, side) -> new InvWrapper((Container) chest));
    }
  }
}
