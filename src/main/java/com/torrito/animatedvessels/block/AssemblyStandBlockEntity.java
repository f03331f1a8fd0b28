package com.torrito.animatedvessels.block;

import com.torrito.animatedvessels.part.BodySlot;
import com.torrito.animatedvessels.part.PartData;
import com.torrito.animatedvessels.part.PartSlot;
import com.torrito.animatedvessels.registry.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the parts laid out on the stand, one per {@link BodySlot}.
 */
public class AssemblyStandBlockEntity extends BlockEntity {
    /**
     * Indexed by BodySlot ordinal, and saved by index, so reordering or inserting BodySlot
     * constants moves the parts in existing saves to other slots.
     */
    private final NonNullList<ItemStack> parts = NonNullList.withSize(BodySlot.values().length, ItemStack.EMPTY);

    public AssemblyStandBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ASSEMBLY_STAND.get(), pos, state);
    }

    public ItemStack getPart(BodySlot slot) {
        return parts.get(slot.ordinal());
    }

    /**
     * The slot a part belongs in: the first open, empty slot that accepts it;
     * failing that the first open slot that accepts it, and failing that the
     * head.
     */
    public BodySlot slotFor(PartSlot kind) {
        // Holds the first open, accepting slot that is already filled, so a full set of slots
        // yields one to swap into.
        BodySlot hint = null;
        for (BodySlot slot : BodySlot.values()) {
            if (slot.accepts() != kind || !isOpen(slot)) {
                continue;
            }
            if (getPart(slot).isEmpty()) {
                return slot;
            }
            if (hint == null) {
                hint = slot;
            }
        }
        // HEAD comes back even when it does not accept the kind, so callers must check accepts()
        // themselves.
        return hint != null ? hint : BodySlot.HEAD;
    }

    /**
     * Whether a slot may be filled. A slot mounted on nothing is always open;
     * any other needs a torso carrying a mount of its number to stand on.
     */
    public boolean isOpen(BodySlot slot) {
        BodySlot host = slot.mountedOn();
        if (host == null) {
            return true;
        }
        // A host with no part data gives null and closes the slot; a torso with 2 arm mounts opens
        // slots whose mountNumber is 1 or 2.
        PartData torso = PartData.get(getPart(host));
        return torso != null && torso.armMounts() >= slot.mountNumber();
    }

    /** How many slots are open for the current build. */
    public int openSlots() {
        int open = 0;
        for (BodySlot slot : BodySlot.values()) {
            if (isOpen(slot)) {
                open++;
            }
        }
        return open;
    }

    /**
     * Empties every filled slot whose mount the current torso does not
     * provide, handing the items back.
     */
    public List<ItemStack> takeUnsupportedArms() {
        List<ItemStack> loose = new ArrayList<>();
        for (BodySlot slot : BodySlot.values()) {
            if (!isOpen(slot) && !getPart(slot).isEmpty()) {
                // The stack itself is handed over, not a copy; emptying the slot right after keeps
                // the two from sharing it.
                loose.add(getPart(slot));
                parts.set(slot.ordinal(), ItemStack.EMPTY);
            }
        }
        // Only sends an update when something was removed.
        if (!loose.isEmpty()) {
            sync();
        }
        return loose;
    }

    public void setPart(BodySlot slot, ItemStack part) {
        // Stores without checking isOpen or accepts; placement rules are the caller's.
        parts.set(slot.ordinal(), part);
        sync();
    }

    public int filledSlots() {
        int filled = 0;
        for (ItemStack part : parts) {
            if (!part.isEmpty()) {
                filled++;
            }
        }
        return filled;
    }

    /** Every slot except the extra arms is filled. */
    public boolean isComplete() {
        for (BodySlot slot : BodySlot.values()) {
            // Extra arm slots are optional, unlike in filledSlots, which counts them.
            if (!slot.isExtraArm() && getPart(slot).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Takes the part in the last filled slot. */
    public ItemStack takeLastPart() {
        // Scans from the highest ordinal, so parts come off in reverse BodySlot order.
        for (int i = parts.size() - 1; i >= 0; i--) {
            ItemStack part = parts.get(i);
            if (!part.isEmpty()) {
                parts.set(i, ItemStack.EMPTY);
                sync();
                return part;
            }
        }
        return ItemStack.EMPTY;
    }

    /** Copies of what is laid out. */
    public List<ItemStack> copyParts() {
        List<ItemStack> copies = new ArrayList<>();
        for (ItemStack part : parts) {
            copies.add(part.copy());
        }
        return copies;
    }

    public void clearParts() {
        // NonNullList.clear resets each entry to EMPTY and keeps the size.
        parts.clear();
        sync();
    }

    public void dropParts() {
        if (level != null) {
            Containers.dropContents(level, worldPosition, parts);
        }
    }

    private void sync() {
        setChanged();
        // Sending the same state as old and new only makes clients fetch getUpdatePacket; the
        // client side skips it and just marks the entity changed.
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, parts, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // loadAllItems only writes the slots present in the tag, and empty slots are not saved, so
        // without this clear, stale stacks would survive a reload.
        parts.clear();
        ContainerHelper.loadAllItems(tag, parts, registries);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries getUpdateTag, so clients get every slot, empty ones included.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
