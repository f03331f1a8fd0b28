package com.torrito.animatedvessels.menu;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.power.CoreType;
import com.torrito.animatedvessels.power.PowerMath;
import com.torrito.animatedvessels.registry.ModMenus;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Storage and fuel menu of a vessel: the storage grid in pages of 27 slots, an optional fuel slot,
 * and the player inventory. Gauges (flame, cook, minutes, water) are synced through data slots.
 */
public class VesselStorageMenu extends AbstractContainerMenu {
    /** Slots shown per page: three rows of nine. */
    public static final int SLOTS_PER_PAGE = 27;
    /** Columns of the storage grid. */
    private static final int COLUMNS = 9;

    /** Fuel slot position and the top of the player inventory. */
    public static final int FUEL_X = 8, FUEL_Y = 75, INVENTORY_Y = 108;

    private final Container storage;
    private final int storageSlots;
    private final boolean hasFuelSlot;
    /** Fuel burns to cook: the flame gauge shows burn progress instead of power. */
    private final boolean cooks;
    @Nullable
    private final CoreType coreType;
    @Nullable
    private final AnimatedVessel vessel;

    private final DataSlot flame = DataSlot.standalone();
    private final DataSlot cook = DataSlot.standalone();
    private final DataSlot minutes = DataSlot.standalone();
    private final DataSlot water = DataSlot.standalone();
    private int page;

    /** Client side: reads the layout from the buffer {@link #write} filled on the server. */
    public VesselStorageMenu(int id, Inventory inventory, RegistryFriendlyByteBuf buffer) {
        // These fields are read in the order write emits them: slot count, fuel slot, cooks, then
        // core number.
        this(id, inventory, null, buffer.readVarInt(), buffer.readBoolean(),
                buffer.readBoolean(), coreByNumber(buffer.readVarInt()));
    }

    public VesselStorageMenu(int id, Inventory inventory, AnimatedVessel vessel) {
        this(id, inventory, vessel, vessel.getStorageSlots(), needsFuelSlot(vessel),
                vessel.chestWork().cooks(), vessel.getCoreType());
    }

    /** Tells the client what to draw. The whole display depends on these, so they travel with the open. */
    public static void write(RegistryFriendlyByteBuf buffer, AnimatedVessel vessel) {
        CoreType core = vessel.getCoreType();
        buffer.writeVarInt(vessel.getStorageSlots());
        buffer.writeBoolean(needsFuelSlot(vessel));
        buffer.writeBoolean(vessel.chestWork().cooks());
        // 0 means no core, and any other value is the ordinal plus one.
        buffer.writeVarInt(core == null ? 0 : core.ordinal() + 1);
    }

    private static boolean needsFuelSlot(AnimatedVessel vessel) {
        return vessel.burnsFuel() || vessel.chestWork().cooks();
    }

    @Nullable
    private static CoreType coreByNumber(int number) {
        CoreType[] types = CoreType.values();
        // 1 maps to the first core type. 0 or any out-of-range number gives null.
        return number >= 1 && number <= types.length ? types[number - 1] : null;
    }

    private VesselStorageMenu(int id, Inventory inventory, @Nullable AnimatedVessel vessel, int storageSlots,
            boolean hasFuelSlot, boolean cooks, @Nullable CoreType coreType) {
        super(ModMenus.VESSEL_STORAGE.get(), id);
        this.vessel = vessel;
        this.storageSlots = storageSlots;
        this.hasFuelSlot = hasFuelSlot;
        this.cooks = cooks;
        this.coreType = coreType;
        // The client has no vessel and gets an empty container of the same size. The slot contents
        // arrive through the menu's normal slot sync.
        this.storage = vessel != null ? vessel.getStorageContainer() : new SimpleContainer(storageSlots);
        Container fuel = vessel != null ? vessel.getFuelContainer() : new SimpleContainer(1);

        for (int i = 0; i < storageSlots; i++) {
            // Storage slot 30 is on page 1 at local index 3, drawn at x = 8 + 3 * 18 = 62 and y =
            // 18.
            int slotPage = i / SLOTS_PER_PAGE;
            int local = i % SLOTS_PER_PAGE;
            int x = 8 + (local % COLUMNS) * 18;
            int y = 18 + (local / COLUMNS) * 18;
            this.addSlot(new Slot(this.storage, i, x, y) {
                @Override
                public boolean isActive() {
                    // The page is read on every call, so changing it shows or hides slots without
                    // rebuilding them.
                    return slotPage == page;
                }
            });
        }

        /* Fuel slot: accepts only burnable items. */
        if (hasFuelSlot) {
            // The fuel slot sits at menu index storageSlots, right after the grid. quickMoveStack
            // depends on this order.
            this.addSlot(new Slot(fuel, 0, FUEL_X, FUEL_Y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return isFuel(stack);
                }
            });
        }
        /* Player inventory, then the hotbar. */
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Inventory indices 9 to 35 are the main rows, and 0 to 8 are the hotbar.
                this.addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, INVENTORY_Y + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.addSlot(new Slot(inventory, column, 8 + column * 18, 166));
        }

        // Both sides add the data slots in this order. The order identifies each gauge when it is
        // synced.
        this.addDataSlot(this.flame);
        this.addDataSlot(this.cook);
        this.addDataSlot(this.minutes);
        this.addDataSlot(this.water);
    }

    /** Anything with a smelting burn time counts as fuel. */
    private static boolean isFuel(ItemStack stack) {
        return stack.getBurnTime(RecipeType.SMELTING) > 0;
    }

    public int getStorageSlots() {
        return this.storageSlots;
    }

    public boolean hasFuelSlot() {
        return this.hasFuelSlot;
    }

    /** Whether this vessel burns fuel to cook. */
    public boolean cooks() {
        return this.cooks;
    }

    /** The vessel's core type, or null when it has none. */
    @Nullable
    public CoreType getCoreType() {
        return this.coreType;
    }

    public int getFlamePercent() {
        return this.flame.get();
    }

    /** A kitchen's progress on its current meal. */
    public int getCookPercent() {
        return this.cook.get();
    }

    public int getMinutesLeft() {
        return this.minutes.get();
    }

    public int getWaterPercent() {
        return this.water.get();
    }

    public int getPageCount() {
        // This rounds up and never returns less than one page: 28 slots give 2 pages and 0 slots
        // give 1.
        return Math.max(1, (this.storageSlots + SLOTS_PER_PAGE - 1) / SLOTS_PER_PAGE);
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int newPage) {
        // Out-of-range pages are clamped, so -1 shows the first page.
        this.page = Math.max(0, Math.min(this.getPageCount() - 1, newPage));
    }

    @Override
    public void broadcastChanges() {
        // Only the server menu has a vessel. The client's gauges change only through data slot
        // sync.
        if (this.vessel != null) {
            /* Cooking vessels show their burn progress on the flame gauge, others their power. */
            this.flame.set(this.cooks ? this.vessel.burnPercent() : this.vessel.powerPercent());
            this.cook.set(this.vessel.cookPercent());
            // The value is capped at Short.MAX_VALUE because data slots are synced as shorts.
            this.minutes.set(Math.min(Short.MAX_VALUE, PowerMath.minutes(this.vessel.getPower())));
            this.water.set(this.vessel.waterPercent());
        }
        super.broadcastChanges();
    }

    /** Paging is a menu button: the button id is the page to show. */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Ids outside the page range are refused here rather than clamped.
        if (id >= 0 && id < this.getPageCount()) {
            this.setPage(id);
            return true;
        }
        return false;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Menu slot order is storage grid, optional fuel slot, then the player inventory and
        // hotbar.
        int vesselSlots = this.storageSlots + (this.hasFuelSlot ? 1 : 0);
        ItemStack original = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot.hasItem()) {
            ItemStack stack = slot.getItem();
            original = stack.copy();
            if (index < vesselSlots) {
                // Vessel items go to the player side, filled from the last slot backwards.
                if (!this.moveItemStackTo(stack, vesselSlots, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else {
                boolean moved = false;
                // Burnable items try the fuel slot first.
                if (this.hasFuelSlot && isFuel(stack)) {
                    moved = this.moveItemStackTo(stack, this.storageSlots, this.storageSlots + 1, false);
                }
                /* Whatever is left goes into the storage grid. */
                if (!stack.isEmpty() && this.moveItemStackTo(stack, 0, this.storageSlots, false)) {
                    moved = true;
                }
                if (!moved) {
                    return ItemStack.EMPTY;
                }
            }
            if (stack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        // A copy of the stack as it was before the move is returned, and EMPTY is returned when
        // nothing moved.
        return original;
    }

    /** Valid exactly as long as the storage container says so. */
    @Override
    public boolean stillValid(Player player) {
        return this.storage.stillValid(player);
    }
}
