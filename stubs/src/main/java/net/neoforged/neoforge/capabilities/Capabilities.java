// Stand-in for NeoForge's Capabilities: the item-handler block capability, with the vanilla chest's handler registered.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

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
