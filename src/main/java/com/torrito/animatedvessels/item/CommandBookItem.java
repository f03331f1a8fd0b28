package com.torrito.animatedvessels.item;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.menu.CommandBookMenu;
import com.torrito.animatedvessels.part.CommandStyle;
import com.torrito.animatedvessels.part.VesselJob;
import com.torrito.animatedvessels.registry.ModDataComponents;
import com.torrito.animatedvessels.task.TaskKind;
import com.torrito.animatedvessels.task.TaskRules;
import com.torrito.animatedvessels.task.VesselAction;
import com.torrito.animatedvessels.task.VesselTask;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Command Book: binds to one book-commanded vessel and gives it orders.
 *
 * Right-clicking in the air opens the action sheet for the bound vessel. Right-clicking a block
 * or a living thing orders the bound vessel there.
 *
 * Right-clicking a vessel with the book binds it. When a book has no vessel, or points at one
 * that has gone, it does nothing, saying so.
 */
public class CommandBookItem extends Item {

    public CommandBookItem(Properties properties) {
        super(properties);
    }

    /**
     * A stack without the component reads as EMPTY, so callers never get null here.
     */
    public static BookData data(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.BOOK_DATA.get(), BookData.EMPTY);
    }

    private static void tell(Player player, Component message) {
        // Passing true shows the message above the hotbar instead of in chat.
        player.displayClientMessage(message, true);
    }

    private static void warn(Player player, Component message) {
        // Copied first so the styling lands on a copy, not on the component the caller passed in.
        player.displayClientMessage(message.copy().withStyle(ChatFormatting.RED), true);
    }

    private static String nameOf(AnimatedVessel vessel) {
        return vessel.getName().getString();
    }

    @Nullable
    private static AnimatedVessel boundVessel(ItemStack stack, Player player) {
        BookData data = data(stack);
        if (!data.isBound()) {
            warn(player, Component.translatable("message.animated_vessels.book.not_bound"));
            return null;
        }
        // Bound does not mean present: a missing vessel, or one no longer commanded by book,
        // counts as lost and returns null after warning.
        AnimatedVessel vessel = VesselLookup.find(data.vessel(), player.level(), player);
        if (vessel == null || vessel.getCommandStyle() != CommandStyle.BOOK) {
            // The stored name is used because the vessel itself could not be found.
            warn(player, Component.translatable("message.animated_vessels.book.lost", data.name()));
            return null;
        }
        return vessel;
    }

    // RIGHT-CLICK IN THE AIR: Open the action sheet for the bound vessel.
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide) {
            AnimatedVessel vessel = boundVessel(stack, player);
            if (vessel != null) {
                // Refreshing the stored name on every open keeps the item title in step with
                // renames.
                stack.set(ModDataComponents.BOOK_DATA.get(), data(stack).withName(nameOf(vessel)));

                // The menu takes a list; the book only ever holds one vessel.
                var vessels = List.of(vessel);
                // The same one-element list builds the server menu and is written to the buffer
                // for the client side.
                player.openMenu(new SimpleMenuProvider(
                        (id, inventory, p) -> new CommandBookMenu(id, inventory, vessels),
                        Component.translatable("gui.animated_vessels.book.title")), buffer -> {
                    CommandBookMenu.write(buffer, player, vessels);
                });
            }
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    // RIGHT-CLICK THE VESSEL: Bind the book, or stop the bound vessel's work.
    public static void onUsedOnVessel(ItemStack stack, Player player, AnimatedVessel vessel) {
        // Only book-commanded vessels can be bound or stopped with the book.
        if (vessel.getCommandStyle() != CommandStyle.BOOK) {
            warn(player, Component.translatable("message.animated_vessels.book.needs_companion"));
            return;
        }
        BookData data = data(stack);
        String id = vessel.getUUID().toString();

        // Bind when unbound, or shift-click another companion to rebind.
        if (!data.isBound() || (!data.vessel().equals(id) && player.isShiftKeyDown())) {
            // A fresh binding drops any pending action from the previous vessel.
            stack.set(ModDataComponents.BOOK_DATA.get(), new BookData(id, "", nameOf(vessel)));
            tell(player, Component.translatable("message.animated_vessels.book.bound", nameOf(vessel)));
            vessel.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 0.8F, 1.2F);
            return;
        }

        // Another companion, clicked without shift.
        if (!data.vessel().equals(id)) {
            warn(player, Component.translatable("message.animated_vessels.book.other_vessel", data.name()));
            return;
        }

        // It is working, so this stops it.
        if (stopIfWorking(vessel, player)) return;

        // Reached only when the clicked vessel is the bound one and has no repeating order.
        tell(player, Component.translatable("message.animated_vessels.book.open_hint", nameOf(vessel)));
    }

    // LEFT-CLICK: The book never breaks blocks.
    @Override
    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) {
        return false;
    }

    // RIGHT-CLICK A BLOCK: Give the order at it.
    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        Player player = context.getPlayer();
        // Sneaking passes so the click falls through to normal use handling; the book gives no
        // order.
        if (player == null || player.isSecondaryUseActive()) return InteractionResult.PASS;
        if (!context.getLevel().isClientSide) {
            orderAtBlock(stack, player, context.getClickedPos());
        }
        // The client returns success without ordering; only the server plans and starts work.
        return InteractionResult.sidedSuccess(context.getLevel().isClientSide);
    }

    // RIGHT-CLICK A LIVING THING: Shear the sheep, fight the mob, or tell it to stop.
    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target,
                                                  InteractionHand hand) {
        // Vessels and players are never order targets; the click passes on.
        if (target instanceof AnimatedVessel || target instanceof Player) return InteractionResult.PASS;
        if (!player.level().isClientSide) {
            orderAtEntity(stack, player, target);
        }
        return InteractionResult.sidedSuccess(player.level().isClientSide);
    }

    // -- ORDERS --

    /** What a block click does, with the book's current mode: its job at whatever stands there,
     *  the corners of its work area, or a deposit into a container. */
    public static void orderAtBlock(ItemStack stack, Player player, BlockPos pos) {
        AnimatedVessel vessel = boundVessel(stack, player);
        if (vessel == null) return;

        // An empty or unknown mode falls through to the automatic plan below.
        String mode = data(stack).action();

        if (VesselAction.MARK_AREA.id().equals(mode)) {
            markCorner(stack, player, vessel, pos);
            return;
        }
        if (VesselAction.DEPOSIT.id().equals(mode)) {
            if (!TaskRules.isContainer(player.level(), pos)) {
                warn(player, Component.translatable("message.animated_vessels.order.not_container"));
                return;
            }
            // The action is used up once given.
            stack.set(ModDataComponents.BOOK_DATA.get(), data(stack).withAction(""));
            start(vessel, player, TaskRules.planFor(TaskKind.DEPOSIT, player.level(), pos, vessel));
            return;
        }

        TaskRules.Plan plan = TaskRules.autoPlan(player.level(), pos, vessel);
        // Clicking for work the vessel is already repeating stops it instead of restarting;
        // isDoing requires a repeating order, so the stop always happens here.
        if (plan.task() != null && isDoing(vessel, plan.task().kind())) {
            if (stopIfWorking(vessel, player)) return;
        }
        start(vessel, player, plan);
    }

    private static boolean isDoing(AnimatedVessel vessel, TaskKind kind) {
        VesselTask current = vessel.currentTask();
        // One-off orders never count as doing, so they get replaced instead of stopped.
        return vessel.isOrderRepeating() && current != null && current.kind() == kind;
    }

    private static void markCorner(ItemStack stack, Player player, AnimatedVessel vessel, BlockPos pos) {
        BlockPos first = vessel.pendingCorner();
        // A too-large second corner is rejected before marking, leaving the first corner pending.
        if (first != null && !AnimatedVessel.areaFits(first, pos)) {
            warn(player, Component.translatable("message.animated_vessels.rod.area_too_big",
                    AnimatedVessel.MAX_AREA_SIZE));
            return;
        }
        // A return of 1 means only the first corner is set; anything else means the area is done
        // and the mode is cleared.
        if (vessel.markAreaCorner(pos) == 1) {
            tell(player, Component.translatable("message.animated_vessels.rod.corner_one"));
        } else {
            stack.set(ModDataComponents.BOOK_DATA.get(), data(stack).withAction(""));
            tell(player, Component.translatable("message.animated_vessels.book.area_set",
                    nameOf(vessel), vessel.areaWidth(), vessel.areaDepth()));
        }
        player.level().playSound(null, pos, SoundEvents.EXPERIENCE_ORB_PICKUP,
                SoundSource.PLAYERS, 0.4F, 1.4F);
    }

    /** What an entity click does: it carries through with whatever the companion can do to it. */
    public static void orderAtEntity(ItemStack stack, Player player, Entity target) {
        AnimatedVessel vessel = boundVessel(stack, player);
        // Clicking the bound vessel itself does nothing and says nothing.
        if (vessel == null || target == vessel) return;

        // The vessel, if it is busy with this: stop
        if (vessel.getTarget() == target) {
            vessel.setTarget(null);
            tell(player, Component.translatable("message.animated_vessels.book.stopped", nameOf(vessel)));
            return;
        }

        // A sheep: give the shearing order, or stop it
        if (target instanceof Sheep && vessel.canDo(TaskKind.SHEAR)) {
            // If the vessel is already shearing on repeat, the click stops it; otherwise a new
            // shear order starts.
            if (isDoing(vessel, TaskKind.SHEAR) && stopIfWorking(vessel, player)) return;
            start(vessel, player, TaskRules.planFor(TaskKind.SHEAR, player.level(),
                    target.blockPosition(), vessel));
            return;
        }

        // Any other living thing: send the fighter on it
        if (target instanceof LivingEntity living) {
            // A sheep reaches this point only when the vessel cannot shear, so the warning names
            // the shear job.
            if (target instanceof Sheep && !vessel.hasJob(VesselJob.FIGHT)) {
                warn(player, Component.translatable("message.animated_vessels.order.no_part",
                        Component.translatable("job_name.animated_vessels.shear")));
                return;
            }
            if (!vessel.hasJob(VesselJob.FIGHT)) {
                warn(player, Component.translatable("message.animated_vessels.order.no_part",
                        Component.translatable("job_name.animated_vessels.fight")));
                return;
            }
            if (!vessel.canAttack(living)) {
                warn(player, Component.translatable("message.animated_vessels.book.cannot_attack"));
                return;
            }
            // Any standing order is stopped first so the fight replaces it.
            vessel.stopOrder();
            vessel.setTarget(living);
            tell(player, Component.translatable("message.animated_vessels.book.attacking", living.getDisplayName()));
            return;
        }

        // Only non-living entities end up here.
        warn(player, Component.translatable("message.animated_vessels.book.needs_block"));
    }

    /** Stops the vessel's repeating order, if it has one; returns whether it did. */
    private static boolean stopIfWorking(AnimatedVessel vessel, Player player) {
        if (!vessel.isOrderRepeating()) return false;
        vessel.stopOrder();
        tell(player, Component.translatable("message.animated_vessels.book.stopped", nameOf(vessel)));
        vessel.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 0.6F, 0.8F);
        return true;
    }

    private static void start(AnimatedVessel vessel, Player player, TaskRules.Plan plan) {
        VesselTask task = plan.task();
        if (task == null) {
            // A plan with neither task nor problem still warns, with empty text.
            warn(player, plan.problem() != null ? plan.problem() : Component.empty());
            return;
        }
        // Repeating kinds keep going until stopped; the rest are done once.
        boolean keepGoing = task.kind().repeats();
        vessel.giveOrder(task, keepGoing);
        tell(player, Component.translatable(keepGoing ? "message.animated_vessels.book.started"
                : "message.animated_vessels.book.ordered", nameOf(vessel), task.describe()));
        // The sound plays at the task's position, which may differ from the clicked block.
        player.level().playSound(null, task.pos(), SoundEvents.EXPERIENCE_ORB_PICKUP,
                SoundSource.PLAYERS, 0.4F, 1.4F);
    }

    // -- DISPLAY --

    @Override
    public Component getName(ItemStack stack) {
        BookData data = data(stack);
        // A bound book with no stored name keeps the default item name.
        if (data.isBound() && !data.name().isEmpty()) {
            return Component.translatable("item.animated_vessels.command_book.bound", data.name());
        }
        return super.getName(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        if (!data(stack).isBound()) {
            tooltip.add(Component.translatable("tooltip.animated_vessels.book.unbound").withStyle(ChatFormatting.GOLD));
        }
        tooltip.add(Component.translatable("tooltip.animated_vessels.book.help.1").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.animated_vessels.book.help.2").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.animated_vessels.book.help.3").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.animated_vessels.book.help.4").withStyle(ChatFormatting.DARK_GRAY));
    }
}
