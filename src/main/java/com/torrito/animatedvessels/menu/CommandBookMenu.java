package com.torrito.animatedvessels.menu;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.item.BookData;
import com.torrito.animatedvessels.item.CommandBookItem;
import com.torrito.animatedvessels.part.VesselJob;
import com.torrito.animatedvessels.registry.ModDataComponents;
import com.torrito.animatedvessels.registry.ModMenus;
import com.torrito.animatedvessels.task.Orders;
import com.torrito.animatedvessels.task.TaskKind;
import com.torrito.animatedvessels.task.VesselAction;
import com.torrito.animatedvessels.task.VesselTask;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The Command Book's "menu": not an inventory screen but the state of the player's vessels, one entry each,
 * for the client to draw. Button clicks give orders to those vessels.
 */
public class CommandBookMenu extends AbstractContainerMenu {
    /** One screen row: a vessel's name, distance, and what it can do. */
    public record Entry(int entityId, int distance, int jobMask, int actionMask, String name, String job, int flags) {
        public boolean allows(VesselAction action) {
            // Bit n of the mask stands for the action whose ordinal is n.
            return (this.actionMask & 1 << action.ordinal()) != 0;
        }

        public boolean has(int flag) {
            return (this.flags & flag) != 0;
        }

        static Entry of(AnimatedVessel vessel, Player player) {
            int actionMask = 0;
            for (VesselAction a : VesselAction.values()) {
                TaskKind task = a.task();
                // An action tied to a task is offered when the vessel can do that task. Any other
                // action needs its required job, and NONE means every vessel may use it.
                boolean allowed = task != null ? vessel.canDo(task)
                        : a.requiredJob() == VesselJob.NONE || vessel.hasJob(a.requiredJob());
                if (allowed) {
                    actionMask |= 1 << a.ordinal();
                }
            }
            /* flags: bit 0 = following, bit 1 = has an area, bit 2 = working on a repeating job.
               When working, 'job' carries the kind id of the current task. */
            int flags = (vessel.isFollowing() ? FLAG_FOLLOWING : 0) | (vessel.hasWorkArea() ? FLAG_AREA : 0);
            String job = "";
            VesselTask task = vessel.currentTask();
            // The working flag and the job id are set together. A vessel doing a single order, or
            // doing nothing, reports an empty job.
            if (vessel.isOrderRepeating() && task != null) {
                flags |= FLAG_WORKING;
                job = task.kind().id();
            }
            // The distance is rounded to the nearest whole unit, so 12.5 becomes 13.
            return new Entry(vessel.getId(), Math.round(vessel.distanceTo(player)), vessel.jobMask(), actionMask,
                    vessel.getName().getString(), job, flags);
        }
    }

    /* One bit per entry flag; see Entry.of for what each means. */
    public static final int FLAG_FOLLOWING = 1, FLAG_AREA = 2, FLAG_WORKING = 4;

    /**
     * Each row owns this many button ids, so there must be fewer than 16 actions. Otherwise the
     * ids of neighbouring rows would collide.
     */
    private static final int ACTIONS_PER_VESSEL = 16;

    private final List<Entry> entries = new ArrayList<>();

    /** Server side: build the rows from the given vessels. */
    public CommandBookMenu(int id, Inventory inventory, List<AnimatedVessel> vessels) {
        super(ModMenus.COMMAND_BOOK.get(), id);
        for (AnimatedVessel vessel : vessels) {
            // List order fixes the row index that button ids carry. The server resolves a click
            // against these entries, so the client must be built from the same vessels in the same
            // order.
            this.entries.add(Entry.of(vessel, inventory.player));
        }
    }

    /** Client side: rebuild the rows from the buffer {@link #write} filled. */
    public CommandBookMenu(int id, Inventory inventory, RegistryFriendlyByteBuf buffer) {
        super(ModMenus.COMMAND_BOOK.get(), id);
        // Fields are read in exactly the order write emits them. Any change to one side must be
        // made to the other.
        int count = buffer.readVarInt();
        for (int i = 0; i < count; i++) {
            this.entries.add(new Entry(buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt(),
                    buffer.readVarInt(), buffer.readUtf(), buffer.readUtf(), buffer.readVarInt()));
        }
    }

    /** Writes the current state. Keep in step with the client constructor above. */
    public static void write(RegistryFriendlyByteBuf buffer, Player player, List<AnimatedVessel> vessels) {
        // The count comes first, then seven fields per vessel in the client constructor's read
        // order.
        buffer.writeVarInt(vessels.size());
        for (AnimatedVessel vessel : vessels) {
            Entry entry = Entry.of(vessel, player);
            buffer.writeVarInt(entry.entityId());
            buffer.writeVarInt(entry.distance());
            buffer.writeVarInt(entry.jobMask());
            buffer.writeVarInt(entry.actionMask());
            buffer.writeUtf(entry.name());
            buffer.writeUtf(entry.job());
            buffer.writeVarInt(entry.flags());
        }
    }

    public List<Entry> getEntries() {
        return this.entries;
    }

    public static int buttonId(int index, VesselAction action) {
        // Row 2 with the action of ordinal 3 gives 2 * 16 + 3 = 35.
        return index * ACTIONS_PER_VESSEL + action.ordinal();
    }

    /** Dispatch a button click: the id encodes the row index and the action. */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Id 35 splits back into row 2 and ordinal 3. A negative id still yields row 0 after
        // integer division, so the check below rejects negative ids explicitly.
        int index = id / ACTIONS_PER_VESSEL;
        int ordinal = id % ACTIONS_PER_VESSEL;
        VesselAction[] actions = VesselAction.values();
        if (id < 0 || index >= this.entries.size() || ordinal >= actions.length) {
            return false;
        }
        Entry entry = this.entries.get(index);
        VesselAction action = actions[ordinal];
        /* Verify the vessel still exists, is alive, and is still ours: the rows are a snapshot. */
        if (!(player.level().getEntity(entry.entityId()) instanceof AnimatedVessel vessel) || !vessel.isAlive()
                || !vessel.isOwnedBy(player)) {
            return false;
        }
        Component name = vessel.getName();

        switch (action) {
            case FOLLOW, STAY -> {
                vessel.setFollowing(action == VesselAction.FOLLOW);
                tell(player, Component.translatable(action == VesselAction.FOLLOW
                        ? "message.animated_vessels.book.following"
                        : "message.animated_vessels.book.staying", name));
            }
            /* Stops whatever order is running; 'clear area' is the separate button for the area. */
            case STOP -> {
                vessel.stopOrder();
                tell(player, Component.translatable("message.animated_vessels.book.stopped", name));
            }
            case CLEAR_AREA -> {
                vessel.clearArea();
                tell(player, Component.translatable("message.animated_vessels.book.area_cleared", name));
            }
            /* Picking a place: the action is stored on the held book for the next block clicked. */
            case MARK_AREA, DEPOSIT -> {
                // Either hand will do. Without a book there is nowhere to store the pending
                // action, so the click is refused.
                ItemStack book = heldBook(player);
                if (book.isEmpty()) {
                    return false;
                }
                BookData data = CommandBookItem.data(book);
                // The stored action replaces any earlier one and waits on the book until a block
                // is clicked.
                book.set(ModDataComponents.BOOK_DATA.get(), data.withAction(action.id()));
                /* The selection stands even when this vessel has no storage; the player is only warned. */
                if (action == VesselAction.DEPOSIT && !vessel.canDo(TaskKind.DEPOSIT)) {
                    warn(player, Component.translatable("message.animated_vessels.order.no_storage"));
                } else {
                    tell(player, Component.translatable(action == VesselAction.MARK_AREA
                            ? "message.animated_vessels.book.now_mark_area"
                            : "message.animated_vessels.book.now_click_chest"));
                }
            }
            // Every action not handled above must map to a task, otherwise the click is refused.
            default -> {
                TaskKind kind = action.task();
                if (kind == null) {
                    return false;
                }
                /* Start the job, or name the reason it cannot start. */
                Component problem = Orders.problem(vessel, kind, false);
                if (problem != null) {
                    warn(player, problem);
                    // The click still counts as handled. The red warning is the answer, and no job
                    // is started.
                    return true;
                }
                Orders.startJob(vessel, kind);
                tell(player, Component.translatable("message.animated_vessels.book.started_job",
                        name, Component.translatable("action.animated_vessels." + action.id()),
                        Orders.scopeOf(vessel)));
            }
        }
        return true;
    }

    /** Shows a message on the action bar. */
    private static void tell(Player player, Component message) {
        // True puts the message on the action bar instead of in chat.
        player.displayClientMessage(message, true);
    }

    /** {@link #tell} in red, for "this vessel cannot do that", a named reason rather than silence. */
    private static void warn(Player player, Component message) {
        // The message is styled on a copy, so the caller's component keeps its own style.
        player.displayClientMessage(message.copy().withStyle(ChatFormatting.RED), true);
    }

    private static ItemStack heldBook(Player player) {
        // The main hand is checked before the off hand.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            if (stack.getItem() instanceof CommandBookItem) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slot) {
        // Shift-click moves nothing here, because this menu has no item slots.
        return ItemStack.EMPTY;
    }

    /** Valid exactly as long as the player still holds the book. */
    @Override
    public boolean stillValid(Player player) {
        return !heldBook(player).isEmpty();
    }
}
