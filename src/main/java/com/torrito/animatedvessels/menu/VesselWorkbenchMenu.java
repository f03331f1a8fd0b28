package com.torrito.animatedvessels.menu;

import com.torrito.animatedvessels.block.VesselWorkbenchBlock;
import com.torrito.animatedvessels.part.PartSize;
import com.torrito.animatedvessels.registry.ModMenus;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The vessel workbench: a 3×3 grid, a result slot and the player inventory.
 * Every change to the grid draws up a new {@link BenchPlan} on the server;
 * its status, number and detail, and the chosen size, reach the screen
 * through data slots. Taking the result uses up what the plan takes from
 * each square and hands back what it frees (a tool taken off an arm).
 */
public class VesselWorkbenchMenu extends AbstractContainerMenu {
    private static final int RESULT_SLOT = 0;
    private static final int GRID_START = 1;
    private static final int GRID_END = 10;
    private static final int INVENTORY_START = 10;
    private static final int HOTBAR_START = 37;
    private static final int INVENTORY_END = 46;
    private static final int RESULT_X = 124;
    private static final int RESULT_Y = 35;
    private static final int INVENTORY_Y = 108;
    private static final int HOTBAR_Y = 166;
    /** Squared distance from the bench beyond which the menu closes. */
    private static final double MAX_DISTANCE_SQR = 64.0;

    private final ContainerLevelAccess access;
    private final int benchLevel;
    private final SimpleContainer grid = new SimpleContainer(9) {
        @Override
        public void setChanged() {
            super.setChanged();
            VesselWorkbenchMenu.this.slotsChanged(this);
        }
    };
    private final SimpleContainer result = new SimpleContainer(1);
    private final DataSlot status = DataSlot.standalone();
    private final DataSlot number = DataSlot.standalone();
    private final DataSlot detail = DataSlot.standalone();
    private final DataSlot size = DataSlot.standalone();
    /** The plan for the current grid; drawn up on the server only. */
    @Nullable
    private BenchPlan plan;

    /** Client side: the server plans, so the bench level is not needed here. */
    public VesselWorkbenchMenu(int id, Inventory inventory) {
        this(id, inventory, 0, ContainerLevelAccess.NULL);
    }

    /** Server side: a bench of the given level at the given place. */
    public VesselWorkbenchMenu(int id, Inventory inventory, int benchLevel, ContainerLevelAccess access) {
        super(ModMenus.VESSEL_WORKBENCH.get(), id);
        this.access = access;
        this.benchLevel = benchLevel;

        this.addSlot(new ResultSlot(this.result, 0, RESULT_X, RESULT_Y));
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                this.addSlot(new Slot(this.grid, column + row * 3, 30 + column * 18, 17 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, INVENTORY_Y + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.addSlot(new Slot(inventory, column, 8 + column * 18, HOTBAR_Y));
        }

        this.addDataSlot(this.status);
        this.addDataSlot(this.number);
        this.addDataSlot(this.detail);
        this.addDataSlot(this.size);
    }

    /** The size new parts are made at. */
    public PartSize getSelectedSize() {
        PartSize[] sizes = PartSize.values();
        return sizes[Math.floorMod(this.size.get(), sizes.length)];
    }

    /** The plan's status, one of the {@code BenchPlan.STATUS_} values. */
    public int getStatus() {
        return this.status.get();
    }

    /** The plan's number: items per square, in total, or a tier, by status. */
    public int getNumber() {
        return this.number.get();
    }

    /** The plan's status-dependent detail. */
    public int getDetail() {
        return this.detail.get();
    }

    @Override
    public void slotsChanged(Container container) {
        if (container == this.grid) {
            this.access.execute((level, pos) -> this.refresh(level));
        }
        super.slotsChanged(container);
    }

    /** Draws up the plan for the grid as it is and shows its result. */
    private void refresh(Level level) {
        List<ItemStack> squares = new ArrayList<>(9);
        for (int i = 0; i < 9; i++) {
            squares.add(this.grid.getItem(i));
        }
        BenchPlan next = BenchPlan.of(squares, this.getSelectedSize(), this.benchLevel, level);
        this.plan = next;
        this.result.setItem(0, next.result.copy());
        this.status.set(next.status);
        this.number.set(next.number);
        this.detail.set(next.detail);
    }

    /** Button 0 picks the next size. */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id != 0) {
            return false;
        }
        this.size.set(this.getSelectedSize().next().ordinal());
        this.access.execute((level, pos) -> this.refresh(level));
        return true;
    }

    /** The result was taken: use up the squares and hand back what the plan frees. */
    private void useUp(Player player) {
        BenchPlan used = this.plan;
        if (used == null || !BenchPlan.isReady(used.status)) {
            return;
        }
        for (int i = 0; i < 9; i++) {
            if (used.uses[i] > 0) {
                this.grid.removeItem(i, used.uses[i]);
            }
        }
        if (!used.handedBack.isEmpty()) {
            ItemStack back = used.handedBack.copy();
            player.getInventory().add(back);
            if (!back.isEmpty()) {
                player.drop(back, false);
            }
        }
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        this.access.execute((level, pos) -> this.clearContainer(player, this.grid));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index == RESULT_SLOT) {
            if (!slot.mayPickup(player) || !this.moveItemStackTo(stack, INVENTORY_START, INVENTORY_END, true)) {
                return ItemStack.EMPTY;
            }
            slot.onTake(player, original);
            // One part per shift-click: the next plan's result waits for its own click.
            return ItemStack.EMPTY;
        }
        if (index < GRID_END) {
            if (!this.moveItemStackTo(stack, INVENTORY_START, INVENTORY_END, false)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, GRID_START, GRID_END, false)) {
            boolean moved = index < HOTBAR_START
                    ? this.moveItemStackTo(stack, HOTBAR_START, INVENTORY_END, false)
                    : this.moveItemStackTo(stack, INVENTORY_START, HOTBAR_START, false);
            if (!moved) {
                return ItemStack.EMPTY;
            }
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        if (stack.getCount() == original.getCount()) {
            return ItemStack.EMPTY;
        }
        slot.onTake(player, stack);
        return original;
    }

    /** Valid while the bench stands and the player is near it. */
    @Override
    public boolean stillValid(Player player) {
        return this.access.evaluate((level, pos) -> level.getBlockState(pos).getBlock() instanceof VesselWorkbenchBlock
                && player.distanceToSqr(Vec3.atCenterOf(pos)) <= MAX_DISTANCE_SQR, true);
    }

    /** The result slot: nothing goes in; it can be taken only when the plan is ready. */
    private final class ResultSlot extends Slot {
        ResultSlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return false;
        }

        @Override
        public boolean mayPickup(Player player) {
            return BenchPlan.isReady(VesselWorkbenchMenu.this.status.get());
        }

        @Override
        public void onTake(Player player, ItemStack stack) {
            VesselWorkbenchMenu.this.useUp(player);
            super.onTake(player, stack);
        }
    }
}
