/*
 * The rod stores a linked vessel's UUID string and a chosen step id in its RodData component.
 * Every server-side action looks the vessel up again through VesselLookup, so nothing about the
 * vessel is cached on the item. Using the rod on a vessel (onUsedOnVessel) links it. A plain block
 * click adds a chain step, or for an AREA vessel marks a corner or a depot. A sneaking click on a
 * block or in the air cycles the step kind. Clicking a sheep or an enemy adds a shear or guard
 * step. While the rod is held, inventoryTick draws particles showing an AREA vessel's selection.
 */
package com.torrito.animatedvessels.item;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.CommandStyle;
import com.torrito.animatedvessels.registry.ModDataComponents;
import com.torrito.animatedvessels.task.TaskKind;
import com.torrito.animatedvessels.task.TaskRules;
import com.torrito.animatedvessels.task.VesselTask;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class CommandRodItem extends Item {

    public CommandRodItem(Properties properties) {
        super(properties);
    }

    /**
     * getOrDefault hands back EMPTY (no vessel, AUTO step) for a rod that has never been set, so
     * callers always get a record to read.
     */
    private static RodData data(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.ROD_DATA.get(), RodData.EMPTY);
    }

    @Nullable
    private static AnimatedVessel linkedVessel(ItemStack stack, Level level, Player player) {
        // The result is null when the lookup finds no vessel. Every caller checks for this: most
        // warn "not_linked", while inventoryTick just returns.
        return VesselLookup.find(data(stack).vessel(), level, player);
    }

    private static void tell(Player player, Component message) {
        // The true flag puts the message on the action bar instead of in chat.
        player.displayClientMessage(message, true);
    }

    private static void warn(Player player, Component message) {
        // The component is copied before it is styled red, so the caller's component keeps its own
        // style.
        player.displayClientMessage(message.copy().withStyle(ChatFormatting.RED), true);
    }

    // --- linking ---------------------------------------------------------

    /** Links the rod to the given vessel; sneaking also clears its area or chain. */
    public static void onUsedOnVessel(ItemStack stack, Player player, AnimatedVessel vessel) {
        // --- a clearing (AREA) vessel ---
        if (vessel.getCommandStyle() == CommandStyle.AREA) {
            // On an AREA vessel, sneaking wipes the area and a plain click reports whether one
            // exists. Either way the rod is then relinked.
            if (player.isShiftKeyDown()) {
                vessel.clearArea();
                tell(player, Component.translatable("message.animated_vessels.rod.area_cleared"));
            } else {
                tell(player, Component.translatable(vessel.hasWorkArea()
                        ? "message.animated_vessels.rod.linked_area"
                        : "message.animated_vessels.rod.linked_no_area"));
            }
            // Each link resets the step to AUTO, so a kind chosen for the previous vessel is not
            // carried over.
            stack.set(ModDataComponents.ROD_DATA.get(), new RodData(vessel.getUUID().toString(), RodData.AUTO));
            vessel.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 0.8f, 1.2f);
            return;
        }

        // --- a keeper vessel ---
        if (vessel.getCommandStyle() != CommandStyle.CHAIN) {
            // A vessel whose style is neither AREA nor CHAIN is refused, and the rod keeps
            // whatever link it had.
            warn(player, Component.translatable("message.animated_vessels.rod.needs_keeper"));
            return;
        }
        if (player.isShiftKeyDown()) {
            vessel.clearChain();
            tell(player, Component.translatable("message.animated_vessels.rod.cleared"));
        }
        // The link is written after any clear, so a sneak both wipes the chain and links.
        stack.set(ModDataComponents.ROD_DATA.get(), new RodData(vessel.getUUID().toString(), RodData.AUTO));
        // The "linked" message carries the chain size, for example 3 for a three-step chain. A
        // sneak shows "cleared" instead of this message.
        if (!player.isShiftKeyDown()) {
            tell(player, Component.translatable("message.animated_vessels.rod.linked", vessel.getChain().size()));
        }
        vessel.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 0.8f, 1.2f);
    }

    // --- adding steps ----------------------------------------------------

    /**
     * A block was targeted. This hook - onItemUseFirst - runs before the block's own
     * use logic, so the block cannot swallow the click.
     */
    @Override
    @SuppressWarnings("deprecation")
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        // Sneaking clicks pass here so that useOn can cycle the step kind. A null player also
        // passes.
        Player player = context.getPlayer();
        if (player == null || player.isShiftKeyDown()) return InteractionResult.PASS;
        // Build server-side only.
        Level level = context.getLevel();
        if (!level.isClientSide()) addStep(stack, level, player, context.getClickedPos());
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server, so the block's own
        // use never runs for a plain click.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    /** Shift + block: cycle the marked step's kind. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Plain clicks were already consumed by onItemUseFirst; this guard keeps the two handlers
        // from both acting on one click.
        if (player == null || !player.isShiftKeyDown()) return InteractionResult.PASS;
        if (!context.getLevel().isClientSide()) cycleStep(context.getItemInHand(), context.getLevel(), player);
        return InteractionResult.sidedSuccess(context.getLevel().isClientSide());
    }

    /** Shift + air: cycle the marked step's kind. */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // A plain air click does nothing; only a sneaking air click cycles the step kind.
        if (!player.isShiftKeyDown()) return InteractionResultHolder.pass(stack);
        if (!level.isClientSide()) cycleStep(stack, level, player);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    /**
     * Hitting a mob adds a step: a sheep gives a shearing step, an enemy a guarding step.
     */
    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target,
                                                  InteractionHand hand) {
        // Vessels pass here so that clicking one is never taken as a step.
        if (target instanceof AnimatedVessel) return InteractionResult.PASS;
        TaskKind kind;
        // Sheep is tested before Enemy. A mob that is neither passes.
        if (target instanceof Sheep) kind = TaskKind.SHEAR;
        else if (target instanceof Enemy) kind = TaskKind.GUARD;
        else return InteractionResult.PASS;

        Level level = player.level();
        // The client succeeds at once without checking the link; all checks and messages happen on
        // the server.
        if (level.isClientSide()) return InteractionResult.sidedSuccess(true);

        AnimatedVessel vessel = linkedVessel(stack, level, player);
        if (vessel == null) {
            warn(player, Component.translatable("message.animated_vessels.rod.not_linked"));
            // Failures still return CONSUME on the server, so the click is used up.
            return InteractionResult.sidedSuccess(false);
        }
        if (vessel.getCommandStyle() == CommandStyle.AREA) {
            tell(player, Component.translatable("message.animated_vessels.rod.area_finds_work"));
            return InteractionResult.sidedSuccess(false);
        }
        if (!vessel.canDo(kind)) {
            // The job named in the warning comes from kind.requiredJob().id().
            warn(player, Component.translatable("message.animated_vessels.order.no_part",
                    Component.translatable("job_name.animated_vessels." + kind.requiredJob().id())));
            return InteractionResult.sidedSuccess(false);
        }
        // The step is fixed at the mob's block position at the moment of the click, not tied to
        // the mob itself.
        appendStep(vessel, player, VesselTask.at(kind, target.blockPosition()));
        return InteractionResult.sidedSuccess(false);
    }

    /** Build and append the step its current type implies. */
    private static void addStep(ItemStack stack, Level level, Player player, BlockPos pos) {
        AnimatedVessel vessel = linkedVessel(stack, level, player);
        if (vessel == null) {
            warn(player, Component.translatable("message.animated_vessels.rod.not_linked"));
            return;
        }
        if (vessel.getCommandStyle() == CommandStyle.AREA) {
            markArea(vessel, level, player, pos);
            return;
        }

        // When byId gives null for the stored step, autoPlan picks a kind from the clicked block.
        // Otherwise planFor is held to the chosen kind.
        TaskKind chosen = TaskKind.byId(data(stack).step());
        TaskRules.Plan plan = chosen == null
                ? TaskRules.autoPlan(level, pos, vessel)
                : TaskRules.planFor(chosen, level, pos, vessel);
        if (plan.task() == null) {
            // A plan without a task is a failure. If it also has no problem text, an empty warning
            // is shown.
            warn(player, plan.problem() != null ? plan.problem() : Component.empty());
            return;
        }
        appendStep(vessel, player, plan.task());
    }

    private static void appendStep(AnimatedVessel vessel, Player player, VesselTask step) {
        // A false result is reported as a full chain, quoting MAX_CHAIN_LENGTH.
        if (!vessel.addChainStep(step)) {
            warn(player, Component.translatable("message.animated_vessels.rod.chain_full",
                    AnimatedVessel.MAX_CHAIN_LENGTH));
            return;
        }
        // The size is read after the append, so the first step added reports 1.
        tell(player, Component.translatable("message.animated_vessels.rod.step_added",
                vessel.getChain().size(), step.describe()));
        // A null player makes the sound play for everyone nearby, the clicker included, at the
        // step's position.
        player.level().playSound(null, step.pos(), SoundEvents.EXPERIENCE_ORB_PICKUP,
                SoundSource.PLAYERS, 0.4f, 1.4f);
    }

    /** AREA: the first corner, then the second; a container instead sets the depot. */
    private static void markArea(AnimatedVessel vessel, Level level, Player player, BlockPos pos) {
        // Containers are tested first, so clicking a chest sets the depot and never becomes a
        // corner.
        if (TaskRules.isContainer(level, pos)) {
            vessel.setDepot(pos);
            tell(player, Component.translatable("message.animated_vessels.rod.depot_set"));
        } else {
            // Check the size before accepting a second corner.
            BlockPos first = vessel.pendingCorner();
            // The size check only runs when a first corner is pending. On rejection markAreaCorner
            // is never called, so the pending corner stays and the player can pick another second
            // corner.
            if (first != null && !AnimatedVessel.areaFits(first, pos)) {
                warn(player, Component.translatable("message.animated_vessels.rod.area_too_big",
                        AnimatedVessel.MAX_AREA_SIZE));
                return;
            }

            // A return of 1 means the first corner was stored. Any other value means the area is
            // now complete, and its width and depth are reported.
            if (vessel.markAreaCorner(pos) == 1) {
                tell(player, Component.translatable("message.animated_vessels.rod.corner_one"));
            } else {
                tell(player, Component.translatable("message.animated_vessels.rod.area_set",
                        vessel.areaWidth(), vessel.areaDepth()));
            }
        }
        // The sound plays for both a depot and a corner, but not for an oversized area, which
        // returned earlier.
        level.playSound(null, pos, SoundEvents.EXPERIENCE_ORB_PICKUP,
                SoundSource.PLAYERS, 0.4f, 1.4f);
    }

    /**
     * While the rod is held, show what an AREA vessel is thinking: the pending corner of an
     * under-way selection, and - once it has both corners - the dig field's edge.
     */
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // This runs only on the server, for a player, while the rod is in the selected slot. The
        // pattern variables sl and player are used below.
        if (!isSelected || !(level instanceof ServerLevel sl) || !(entity instanceof ServerPlayer player)) return;
        // Drawing happens every 10 player ticks rather than every tick.
        if (player.tickCount % 10 != 0) return;
        AnimatedVessel vessel = linkedVessel(stack, level, player);
        if (vessel == null || vessel.getCommandStyle() != CommandStyle.AREA) return;

        BlockPos pending = vessel.pendingCorner();
        // While a corner is pending, only its marker is drawn; the outline and depot wait until
        // the selection is done.
        if (pending != null) {
            sl.sendParticles(player, ParticleTypes.END_ROD, false,
                    pending.getX() + 0.5, pending.getY() + 1.2, pending.getZ() + 0.5, 3, 0.1, 0.2, 0.1, 0.0);
            return;
        }
        if (!vessel.hasWorkArea()) return;

        // The field's edge, every block.
        BlockPos min = vessel.areaMin();
        BlockPos max = vessel.areaMax();
        // The outline sits 0.1 above the area centre's Y level.
        double y = vessel.areaCentre().getY() + 0.1;
        double x0 = min.getX();
        // Adding 1.0 puts the outline on the outer faces of the edge blocks. For example, min X 0
        // and max X 4 give X from 0 to 5, so six points along each Z edge.
        double x1 = max.getX() + 1.0;
        double z0 = min.getZ();
        double z1 = max.getZ() + 1.0;
        for (double x = x0; x <= x1; x++) {
            outline(sl, player, x, y, z0);
            outline(sl, player, x, y, z1);
        }
        // Z starts at z0+1 and stops before z1, so the four corners drawn by the X loop are not
        // drawn twice.
        for (double z = z0 + 1; z < z1; z++) {
            outline(sl, player, x0, y, z);
            outline(sl, player, x1, y, z);
        }
        // And the depot, if the vessel knows one.
        BlockPos depot = vessel.getDepot();
        if (depot != null) {
            sl.sendParticles(player, ParticleTypes.HAPPY_VILLAGER, false,
                    depot.getX() + 0.5, depot.getY() + 1.2, depot.getZ() + 0.5, 2, 0.2, 0.1, 0.2, 0.0);
        }
    }

    private static void outline(ServerLevel sl, ServerPlayer player, double x, double y, double z) {
        // This overload sends the particle only to the given player: one particle with no spread,
        // so each point stays exact.
        sl.sendParticles(player, ParticleTypes.END_ROD, false, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
    }

    /** Shift use: cycle the marked step's kind. The chosen kind must be capable. */
    private static void cycleStep(ItemStack stack, Level level, Player player) {
        AnimatedVessel vessel = linkedVessel(stack, level, player);
        if (vessel == null) {
            warn(player, Component.translatable("message.animated_vessels.rod.not_linked"));
            return;
        }
        if (vessel.getCommandStyle() == CommandStyle.AREA) {
            tell(player, Component.translatable("message.animated_vessels.rod.area_finds_work"));
            return;
        }

        // The only kinds worth offering are ones the vessel can do.
        List<String> options = new ArrayList<>();
        // The options are AUTO followed by each kind the vessel can do, in enum order.
        options.add(RodData.AUTO);
        for (TaskKind kind : TaskKind.values()) {
            if (vessel.canDo(kind)) options.add(kind.id());
        }

        RodData current = data(stack);
        // A stored step that is no longer offered gives index -1, so (−1+1) % size = 0 wraps to
        // AUTO. With options [auto, a, b] and current b, index 2 gives (2+1) % 3 = 0, which is
        // auto.
        int index = options.indexOf(current.step());
        String next = options.get((index + 1) % options.size());

        // The vessel link is kept; only the step changes.
        stack.set(ModDataComponents.ROD_DATA.get(), new RodData(current.vessel(), next));
        tell(player, Component.translatable("message.animated_vessels.rod.step_type", stepName(next)));
    }

    private static Component stepName(String step) {
        return RodData.AUTO.equals(step)
                ? Component.translatable("task.animated_vessels.auto")
                : Component.translatable("task.animated_vessels." + step);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        RodData data = data(stack);
        // "linked" only means the stored UUID string is non-empty. Whether that vessel still
        // exists is not checked.
        tooltip.add(Component.translatable(data.vessel().isEmpty()
                        ? "tooltip.animated_vessels.rod.unlinked"
                        : "tooltip.animated_vessels.rod.linked")
                .withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.translatable("tooltip.animated_vessels.rod.step", stepName(data.step()))
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.animated_vessels.rod.help.1").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.animated_vessels.rod.help.2").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.animated_vessels.rod.help.3").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.animated_vessels.rod.help.4").withStyle(ChatFormatting.DARK_GRAY));
    }
}
