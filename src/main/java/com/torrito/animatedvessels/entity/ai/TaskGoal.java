package com.torrito.animatedvessels.entity.ai;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.VesselJob;
import com.torrito.animatedvessels.registry.ModTags;
import com.torrito.animatedvessels.task.TaskKind;
import com.torrito.animatedvessels.task.TaskRules;
import com.torrito.animatedvessels.task.TreeFinder;
import com.torrito.animatedvessels.task.VesselTask;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

/**
 * Runs the current task of an {@link AnimatedVessel}:
 * <ul>
 *   <li><b>MOVE</b>: walks to the task position.</li>
 *   <li><b>CHOP</b>: finds a trunk near the work centre (or near the owner), walks there, fells it log by log
 *       and replants saplings where trunks stood.</li>
 *   <li><b>MINE</b> / <b>DIG</b>: breaks a connected patch of matching blocks.</li>
 *   <li><b>FARM</b>: harvests ripe crops and resets them to age 0.</li>
 *   <li><b>SHEAR</b>: shears sheep that are ready.</li>
 *   <li><b>COLLECT</b>: walks to drops and picks them up.</li>
 *   <li><b>DEPOSIT</b>: empties its storage into the container at the task position.</li>
 *   <li><b>GUARD</b>: stays at the task position or near the owner.</li>
 * </ul>
 * Blocks are broken with the vessel's tool so the drops fall as items, which it then picks up.
 */
public class TaskGoal extends Goal {

    /** Ticks without progress after which a non-repeating order is given up. */
    private static final int GIVE_UP_AFTER_IDLE_TICKS = 600;
    /** Ticks to continue pursuing a target we cannot seem to reach. */
    private static final int GIVE_UP_WALKING_TICKS = 240;

    /** Horizontal radius of the area searched for a tree around the work centre. */
    private static final int CHOP_RADIUS = 5;
    /**
     * ROAM_RADIUS is the trunk search radius around the vessel between rounds, and the Manhattan
     * limit for following a vein. ROAM_LIMIT is the sideways limit from the task position.
     */
    private static final int ROAM_RADIUS = 12;
    private static final int ROAM_LIMIT = 32;
    private static final int VEIN_LIMIT = 12;
    /**
     * Ticks of rest after a round with no work. The same value caps waiting at a full container.
     */
    private static final int REST_TICKS = 100;

    /** Search radius around the owner for vessels that work near their owner. */
    private static final int NEAR_OWNER_RADIUS = 12;
    /**
     * Beyond 20 blocks it walks back to the owner, and beyond 40 it tries to teleport.
     */
    private static final double OWNER_LEASH = 20.0;
    private static final double OWNER_TELEPORT = 40.0;

    private static final int DIG_SEARCH_RADIUS = 8;
    private static final int MAX_REPLANT_SPOTS = 16;
    /**
     * PATCH_RADIUS bounds both the seed search and the flood, as a cube around the start.
     */
    private static final int PATCH_RADIUS = 2;
    private static final int PATCH_MAX_BLOCKS = 16;
    private static final int FARM_RADIUS = 4;
    private static final int SHEAR_RADIUS = 6;
    private static final int COLLECT_RADIUS = 6;
    private static final int GUARD_TICKS = 200;

    /**
     * The vanilla level event for block break particles and sound.
     */
    private static final int LEVEL_EVENT_BREAK_BLOCK = 2001;

    private final AnimatedVessel vessel;
    private final double speed;

    private int taskSerial = -1;
    /**
     * All counted in game ticks. pathDelay throttles path requests.
     */
    private int idleTicks, workTicks, walkTicks, pathDelay, waitTicks, restTicks;
    private boolean searched;
    /** Whether this round actually did something (broke a block, harvested, sheared). */
    private boolean workedThisRound;
    /**
     * The work centre moved by a repeating order (the next trunk, or the last broken block).
     * Null means the task's own position is the centre.
     */
    @Nullable
    private BlockPos centre;
    /** Where the last block was broken, for following a vein. */
    @Nullable
    private BlockPos lastBroken;
    /** Whether it already announced that it has nothing to do, so it does not repeat itself every round. */
    private boolean toldIdle;

    /** Felled trunks waiting for a matching sapling. */
    private final List<Replant> replant = new ArrayList<>();
    /**
     * The felled log, used to pick a sapling of the matching kind.
     */
    private record Replant(BlockPos spot, Block log) {}

    // state per task
    private final Deque<BlockPos> blocks = new ArrayDeque<>();   // log targets or mining vein
    @Nullable private BlockPos focus;          // trunk base / current crop
    @Nullable private Entity focusEntity;      // sheep, drop
    @Nullable private BlockPos crackedBlock;   // break animation

    /**
     * Where it has already failed (an unreachable trunk, a crop it cannot get at), mapped to the game time
     * when it may try again. Without this every search would pick the same unreachable spot again, in a loop.
     */
    private final Map<BlockPos, Long> skipUntil = new HashMap<>();
    /** Sheep it could not walk to, by entity id, mapped to the game time when it may try again. */
    private final Map<Integer, Long> skipSheepUntil = new HashMap<>();

    public TaskGoal(AnimatedVessel vessel, double speed) {
        this.vessel = vessel;
        this.speed = speed;
        // Claims movement and looking, so other goals using those flags do not run alongside.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return vessel.currentTask() != null;
    }

    @Override
    public boolean canContinueToUse() {
        return vessel.currentTask() != null;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // All tick counters in this class count real game ticks.
        return true;
    }

    @Override
    public void stop() {
        clearCracks();
        vessel.getNavigation().stop();
        taskSerial = -1;
    }

    private void resetState() {
        clearCracks();
        idleTicks = workTicks = walkTicks = waitTicks = pathDelay = restTicks = 0;
        searched = workedThisRound = false;
        centre = null;
        lastBroken = null;
        toldIdle = false;
        replant.clear();
        blocks.clear();
        focus = null;
        focusEntity = null;
    }

    // =====================================================================
    // Searching
    // =====================================================================

    /**
     * The search area as two opposite corners: the designated work area if one was given, otherwise a
     * box around the centre of work.
     */
    private BlockPos[] searchBox(VesselTask task, int radius, int below, int above) {
        if (vessel.hasWorkArea()) {
            // A work area ignores below and above.
            return new BlockPos[] {vessel.areaMin(), vessel.areaMax()};
        }
        // Vessels working near their owner always use NEAR_OWNER_RADIUS, whatever radius the job
        // asks for.
        int reach = vessel.worksNearOwner() ? NEAR_OWNER_RADIUS : radius;
        BlockPos middle = workCentre(task);
        return new BlockPos[] {
                middle.offset(-reach, -below, -reach),
                middle.offset(reach, above, reach)
        };
    }

    /** The same search area as a box, for entity lookups (sheep, drops). */
    private AABB searchArea(VesselTask task, int radius) {
        if (vessel.hasWorkArea()) {
            return vessel.areaBox();
        }
        return around(workCentre(task), vessel.worksNearOwner() ? NEAR_OWNER_RADIUS : radius);
    }

    /**
     * The centre of work: the owner's position for vessels that work near their owner, otherwise the
     * task's centre.
     */
    private BlockPos workCentre(VesselTask task) {
        // With no living owner the work falls back to the task's centre.
        if (vessel.worksNearOwner() && (Entity) vessel.getOwner() instanceof LivingEntity owner) {
            return owner.blockPosition();
        }
        return centreOf(task);
    }

    private BlockPos centreOf(VesselTask task) {
        return centre != null ? centre : task.pos();
    }

    private void finish() {
        clearCracks();
        vessel.getNavigation().stop();
        vessel.completeCurrentTask();
    }

    // =====================================================================
    // Tick
    // =====================================================================

    @Override
    public void tick() {
        VesselTask task = vessel.currentTask();
        if (task == null) return;   /* canContinueToUse already covers this, but we stay defensive */

        // A new serial means a new order, so all per-task state is wiped. stop() sets taskSerial
        // to -1, so the first tick after a restart resets too, unless the vessel's serial is
        // itself -1.
        if (taskSerial != vessel.getTaskSerial()) {
            taskSerial = vessel.getTaskSerial();
            resetState();
        }

        /*
         * A repeating order for a repeatable job does not give up for being idle.
         */
        boolean keptUp = vessel.isOrderRepeating() && task.kind().repeats();
        // Because of short-circuiting, idleTicks only counts up when the order is not kept up. A
        // job the vessel can no longer do ends the order either way.
        if (!vessel.canDo(task.kind()) || (!keptUp && ++idleTicks > GIVE_UP_AFTER_IDLE_TICKS)) {
            finish();
            return;
        }

        Level level = vessel.level();

        /*
         * Vessels working near their owner follow them: teleport when far off, walk back when past the leash.
         */
        if (keptUp && vessel.worksNearOwner() && (Entity) vessel.getOwner() instanceof LivingEntity owner
                && owner.level() == level) {
            double distance = vessel.distanceTo(owner);
            // If teleporting fails, the leash check below still makes it walk.
            if (distance > OWNER_TELEPORT && vessel.teleportNear(owner)) {
                /* Any plan drawn up in the old place is forgotten. */
                dropWorkInHand();
                return;
            } else if (distance > OWNER_LEASH) {
                dropWorkInHand();
                reach(owner.position(), 3.0, 3.0);
                return;
            }
        }

        /*
         * Resting between rounds: stay close to the owner and keep sweeping up drops.
         */
        if (restTicks > 0) {
            restTicks--;
            if (vessel.worksNearOwner() && (Entity) vessel.getOwner() instanceof LivingEntity living
                    && vessel.distanceTo(living) > 5.0) {
                reach(living.position(), 3.0, 3.0);
            }
            // Pickups every 10 ticks. These do not reset idleTicks while resting.
            if (vessel.tickCount % 10 == 0) {
                vessel.pickUpNearbyItems(3.0, 2.5);
            }
            return;
        }

        boolean done = switch (task.kind()) {
            case MOVE -> reach(Vec3.atBottomCenterOf(task.pos()), 1.5, 3.0);
            case CHOP -> tickChop(level, task);
            case MINE, DIG -> tickBreak(level, task);
            case FARM -> tickFarm(level, task);
            case SHEAR -> tickShear(level, task);
            case COLLECT -> tickCollect(level, task);
            case DEPOSIT -> tickDeposit(level, task);
            case GUARD -> tickGuard(task);
        };

        // Sweep up drops while working; a wider reach while chopping
        double reach = task.kind() == TaskKind.CHOP ? 5.0 : 3.0;
        if (picksUpWhileWorking(task) && vessel.tickCount % 10 == 0
                && vessel.pickUpNearbyItems(reach, 3.0)) {
            // Only a successful pickup counts as progress.
            idleTicks = 0;
        }

        if (done) {
            /* A repeating order looks for more work; otherwise the order is complete. */
            if (keptUp) lookForMore(level, task);
            else finish();
        }
    }

    /**
     * After a finished round of a repeating order: looks for more work from where it stands and carries on
     * if it finds some, otherwise rests for <code>REST_TICKS</code> before searching again.
     */
    private void lookForMore(Level level, VesselTask task) {
        clearCracks();
        vessel.getNavigation().stop();
        boolean rest = !workedThisRound;

        switch (task.kind()) {
            case CHOP -> {
                if (!vessel.hasWorkArea() && !vessel.worksNearOwner()) {
                    BlockPos here = vessel.blockPosition();
                    // Searches from where the vessel stands, not from the task position, so it can
                    // walk from tree to tree.
                    BlockPos next = TreeFinder.findTrunk(level, here, ROAM_RADIUS, here, skipUntil, level.getGameTime());
                    // Trunks more than ROAM_LIMIT blocks from the task position in X or Z are
                    // refused. A chain of trunks therefore cannot drift further than 32 blocks
                    // sideways from the original order.
                    if (next != null && withinSideways(next, task.pos(), ROAM_LIMIT)) {
                        centre = next;
                        rest = false;
                    } else rest = true;
                }
            }
            case MINE, DIG -> {
                /* Follow the patch from where the last block was broken. */
                if (task.block().isPresent() && lastBroken != null
                        && lastBroken.distManhattan(task.pos()) <= ROAM_RADIUS) {
                    centre = lastBroken;
                }
            }
            default -> { }
        }

        // Unlike resetState, this keeps centre, lastBroken, the replant list and the skip maps
        // across rounds.
        workTicks = walkTicks = waitTicks = idleTicks = 0;
        searched = workedThisRound = false;
        blocks.clear();
        focus = null;
        focusEntity = null;
        restTicks = rest ? REST_TICKS : 0;

        /*
         * Nothing to do: tell the owner, once, why it stopped.
         */
        if (rest && !toldIdle && task.kind() != TaskKind.GUARD) {
            toldIdle = true;
            vessel.tellOwner(Component.translatable(
                    "message.animated_vessels.vessel.nothing_to_do", vessel.getName(), task.describe()));
        } else if (!rest) {
            toldIdle = false;
        }
    }

    /**
     * Drops the progress of the current job so work restarts fresh from the new place.
     */
    private void dropWorkInHand() {
        clearCracks();
        blocks.clear();
        focus = null;
        focusEntity = null;
        workTicks = walkTicks = 0;
        searched = false;
        restTicks = 0;
    }

    /**
     * Compares only X and Z, each independently, and ignores height.
     */
    private static boolean withinSideways(BlockPos a, BlockPos b, int distance) {
        return Math.abs(a.getX() - b.getX()) <= distance && Math.abs(a.getZ() - b.getZ()) <= distance;
    }

    /**
     * Breaks a block <em>with</em> the best arm's tool, so its enchantments apply to the drops and the tool
     * takes wear.
     */
    private void breakWithTool(Level level, BlockPos pos, VesselJob job) {
        BlockState state = level.getBlockState(pos);
        vessel.workWith(vessel.bestArmFor(job, state), tool -> {
            // Drops are computed from the state read before the block is destroyed, and
            // destroyBlock is told not to drop. This way each block drops once, with the tool's
            // enchantments.
            Block.dropResources(state, level, pos, null, vessel, tool);
            level.destroyBlock(pos, false, vessel);
            if (!tool.isEmpty()) {
                // Tool wear is applied after the block is gone. An empty hand skips it.
                tool.getItem().mineBlock(tool, level, state, pos, vessel);
            }
        });
        lastBroken = pos.immutable();
        workedThisRound = true;
    }

    /** Jobs that sweep up nearby drops while working. */
    private static boolean picksUpWhileWorking(VesselTask task) {
        return switch (task.kind()) {
            case CHOP, MINE, DIG, FARM, SHEAR -> true;
            case COLLECT, DEPOSIT, GUARD, MOVE -> false;
        };
    }

    // =====================================================================
    // Movement
    // =====================================================================

    /**
     * Walks close to {@code target}, measuring the sideways and the vertical distance separately.
     *
     * @return true as soon as it is within reach
     */
    private boolean reach(Vec3 target, double sidewaysReach, double verticalReach) {
        double dx = vessel.getX() - target.x;
        double dz = vessel.getZ() - target.z;
        double dy = Math.abs(vessel.getY() - target.y);

        vessel.getLookControl().setLookAt(target);
        // Compared squared to avoid a square root. A reach of 3.0 accepts dx² + dz² up to 9.
        if (dx * dx + dz * dz <= sidewaysReach * sidewaysReach && dy <= verticalReach) {
            vessel.getNavigation().stop();
            return true;
        }
        // pathDelay starts at 0, so the first call paths immediately. After that it re-paths every
        // 10 ticks while out of reach.
        if (--pathDelay <= 0) {
            pathDelay = 10;
            vessel.getNavigation().moveTo(target.x, target.y, target.z, speed);
        }
        return false;
    }

    private void clearCracks() {
        if (crackedBlock != null) {
            // Progress -1 removes the crack overlay for this vessel's id.
            vessel.level().destroyBlockProgress(vessel.getId(), crackedBlock, -1);
            crackedBlock = null;
        }
    }

    // =====================================================================
    // Chop
    // =====================================================================

    private boolean tickChop(Level level, VesselTask task) {
        // Fell the collected logs one at a time
        if (!blocks.isEmpty()) {
            BlockPos log = blocks.peekFirst();
            vessel.getLookControl().setLookAt(Vec3.atCenterOf(log));
            BlockState logState = level.getBlockState(log);
            if (!logState.is(BlockTags.LOGS)) {
                // already gone
                blocks.pollFirst();
                workTicks = 0;
                return false;
            }

            workTicks++;
            // Swings and sounds on ticks 1, 9, 17 and so on, so the first hit is immediate.
            if (workTicks % 8 == 1) {
                vessel.swingFor(VesselJob.CHOP);
                level.playSound(null, log, SoundEvents.WOOD_HIT,
                        SoundSource.BLOCKS, 0.7f, 0.9f);
            }
            if (workTicks >= TaskRules.breakTicks(vessel, VesselJob.CHOP, logState, level, log)) {
                breakWithTool(level, log, VesselJob.CHOP);
                blocks.pollFirst();
                workTicks = 0;
                idleTicks = 0;
            }
            return false;
        }

        // Find a trunk to fell in the search area
        if (focus == null) {
            if (waitTicks > 0) {
                waitTicks--;
                return false;
            }
            /* Replant felled spots before hunting for the next trunk. */
            if (tickReplant(level)) return false;
            // The box reaches 3 blocks below and 6 above the centre to take in tall trunks.
            BlockPos[] box = searchBox(task, CHOP_RADIUS, 3, 6);
            focus = TreeFinder.findTrunkIn(level, box[0], box[1], vessel.blockPosition(), skipUntil, level.getGameTime());
            // Returning true ends the round, and lookForMore decides what follows.
            if (focus == null) return true;   /* nothing left to cut anywhere it can reach */
            walkTicks = 0;
        }

        // Did something else remove it in the meantime?
        if (!level.getBlockState(focus).is(BlockTags.LOGS)) {
            focus = null;
            return false;
        }

        // Close enough sideways; the vertical reach is generous for tall trunks
        if (reach(Vec3.atCenterOf(focus), 2.3, 12.0)) {
            // The base log's block is remembered so a matching sapling can be chosen later.
            rememberForReplanting(focus, level.getBlockState(focus).getBlock());
            blocks.addAll(TreeFinder.collectTree(level, focus));
            focus = null;
            waitTicks = 10;   /* short pause before chopping */
        } else if (++walkTicks > GIVE_UP_WALKING_TICKS) {
            /* It cannot get there (blocked path, water...). Try another log. */
            skipUntil.put(focus, level.getGameTime() + 1200);   /* skip this trunk for a minute */
            focus = null;
        }
        return false;
    }

    /**
     * Remembers where a trunk stood so a sapling can be planted there. When the list is full the oldest
     * spot is dropped.
     */
    private void rememberForReplanting(BlockPos spot, Block log) {
        // A first-in first-out cap of 16. The oldest spot is discarded first.
        if (replant.size() >= MAX_REPLANT_SPOTS) replant.remove(0);
        replant.add(new Replant(spot.immutable(), log));
    }

    /**
     * Plants a sapling at the nearest remembered spot, if it carries one.
     *
     * @return true while it is busy replanting
     */
    private boolean tickReplant(Level level) {
        if (replant.isEmpty() || !vessel.hasSapling()) return false;
        Replant next = replant.get(0);
        for (Replant candidate : replant) {
            // Nearest spot by squared distance. On a tie the earlier spot wins.
            if (candidate.spot().distSqr(vessel.blockPosition()) < next.spot().distSqr(vessel.blockPosition())) next = candidate;
        }
        if (!level.getBlockState(next.spot()).isAir()) {
            /* Something is already there; drop the spot. */
            replant.remove(next);
            // Still reports busy. The next tick picks the next nearest spot.
            return true;
        }
        if (reach(Vec3.atBottomCenterOf(next.spot()), 2.5, 3.0)) {
            BlockState sapling = vessel.takeSaplingFor(level, next.spot(), next.log());
            if (sapling != null) {
                level.setBlock(next.spot(), sapling, Block.UPDATE_ALL);
                level.playSound(null, next.spot(), sapling.getSoundType().getPlaceSound(),
                        SoundSource.BLOCKS, 1.0f, 1.0f);
                vessel.swingFor(VesselJob.CHOP);
                idleTicks = 0;
            }
            // The spot is dropped even if no sapling suited the log.
            replant.remove(next);
            walkTicks = 0;
        } else if (++walkTicks > GIVE_UP_WALKING_TICKS) {
            /* Cannot walk there; leave it. */
            replant.remove(next);
            walkTicks = 0;
        }
        return true;
    }

    // =====================================================================
    // Mine / Dig
    // =====================================================================

    private boolean tickBreak(Level level, VesselTask task) {
        VesselJob job = task.kind().requiredJob();

        if (blocks.isEmpty()) {
            // A round searches once. lookForMore clears searched for the next round. An empty
            // search ends the round at once.
            if (searched) return true;   /* one search per round */
            searched = true;

            if (task.block().isPresent()) {
                // An order naming a block: the patch of that block around the work centre.
                blocks.addAll(collectPatch(level, centreOf(task), task.block().get(), job));
            } else {
                BlockPos found = findExposed(level, task, job);
                if (found != null) blocks.addAll(collectPatch(level, found, level.getBlockState(found).getBlock(), job));
            }
            return blocks.isEmpty();
        }

        BlockPos target = blocks.peekFirst();
        BlockState state = level.getBlockState(target);
        // Blocks that became unbreakable are dropped from the queue without being added to
        // skipUntil.
        if (!TaskRules.canBreak(vessel, job, state, level, target)) {
            nextBlock();
            return false;
        }

        if (!reach(Vec3.atCenterOf(target), 3.0, 4.5)) {
            if (++walkTicks > GIVE_UP_WALKING_TICKS) {
                // 1200 game ticks is one minute at 20 ticks per second.
                skipUntil.put(target, level.getGameTime() + 1200);   /* skip this block for a minute */
                nextBlock();
            }
            return false;
        }
        walkTicks = 0;
        idleTicks = 0;

        workTicks++;
        int needed = TaskRules.breakTicks(vessel, job, state, level, target);
        if (workTicks % 6 == 1) {
            vessel.swingFor(job);
            level.playSound(null, target, state.getSoundType().getHitSound(),
                    SoundSource.BLOCKS, 0.6f, 0.8f);
        }
        crackedBlock = target;
        // Crack stage grows from 0 and is capped at 9, the last visible stage. With needed = 30,
        // tick 15 shows stage 5, and ticks 27 to 29 show stage 9.
        level.destroyBlockProgress(vessel.getId(), target, Math.min(9, (workTicks * 10) / needed));

        if (workTicks >= needed) {
            breakWithTool(level, target, job);
            nextBlock();
        }
        return false;
    }

    /**
     * Finds the nearest breakable block of the job's tag in the search area that has at least one face
     * against air.
     */
    @Nullable
    private BlockPos findExposed(Level level, VesselTask task, VesselJob job) {
        TagKey<Block> wanted =
                job == VesselJob.DIG ? ModTags.DIG_JOB_BLOCKS : ModTags.MINE_JOB_BLOCKS;
        BlockPos[] box = searchBox(task, DIG_SEARCH_RADIUS, 4, 4);
        BlockPos origin = vessel.blockPosition();

        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        long now = level.getGameTime();
        // Expired entries are purged first, so containsKey below means "still skipped".
        skipUntil.values().removeIf(until -> until <= now);
        for (BlockPos pos : BlockPos.betweenClosed(box[0], box[1])) {
            double dist = pos.distSqr(origin);
            // The distance is checked before reading the block state, so farther blocks cost no
            // lookup. On equal distance the first block found wins.
            if (dist >= bestDist || skipUntil.containsKey(pos)) continue;
            BlockState state = level.getBlockState(pos);
            if (!state.is(wanted)) continue;
            if (!isOpen(level, pos) || !TaskRules.canBreak(vessel, job, state, level, pos)) continue;
            best = pos.immutable();
            bestDist = dist;
        }
        return best;
    }

    /**
     * True if any of the six neighbours is air.
     */
    private static boolean isOpen(Level level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (level.getBlockState(pos.relative(direction)).isAir()) return true;
        }
        return false;
    }

    /**
     * Also clears the crack overlay and both counters, so the next block starts fresh.
     */
    private void nextBlock() {
        clearCracks();
        blocks.pollFirst();
        workTicks = 0;
        walkTicks = 0;
    }

    /**
     * Collects the connected blocks of the <em>same kind</em> as <code>wanted</code> around
     * <code>start</code>, capped in size and range so one order produces at most a handful of blocks.
     * Blocks it cannot break stop the flood.
     */
    private List<BlockPos> collectPatch(Level level, BlockPos start, Block wanted, VesselJob job) {
        List<BlockPos> found = new ArrayList<>();

        // The order may point a little off: adopt a nearby block of that kind as the seed.
        BlockPos seed = null;
        if (matches(level, start, wanted, job)) {
            seed = start;
        } else {
            double best = Double.MAX_VALUE;
            for (BlockPos pos : BlockPos.betweenClosed(start.offset(-PATCH_RADIUS, -PATCH_RADIUS, -PATCH_RADIUS),
                    start.offset(PATCH_RADIUS, PATCH_RADIUS, PATCH_RADIUS))) {
                double dist = pos.distSqr(start);
                if (dist < best && matches(level, pos, wanted, job)) {
                    best = dist;
                    seed = pos.immutable();
                }
            }
        }
        if (seed == null) return found;   /* nothing of that kind nearby */

        Set<BlockPos> seen = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        queue.add(seed);
        seen.add(seed);

        // The loop stops at 16 found blocks even if the queue still holds matches.
        while (!queue.isEmpty() && found.size() < PATCH_MAX_BLOCKS) {
            BlockPos current = queue.poll();
            found.add(current);
            for (Direction direction : Direction.values()) {
                BlockPos next = current.relative(direction);
                boolean inside = Math.abs(next.getX() - start.getX()) <= PATCH_RADIUS
                        && Math.abs(next.getY() - start.getY()) <= PATCH_RADIUS
                        && Math.abs(next.getZ() - start.getZ()) <= PATCH_RADIUS;
                // seen.add runs before matches, so each position is examined at most once. The
                // bounds are measured from start, not from the seed, so the whole patch stays
                // inside the 5x5x5 cube around start.
                if (inside && seen.add(next) && matches(level, next, wanted, job)) queue.add(next);
            }
        }

        // Break from the top down.
        found.sort(Comparator.<BlockPos>comparingInt(BlockPos::getY).reversed());
        return found;
    }

    private boolean matches(Level level, BlockPos pos, Block wanted, VesselJob job) {
        BlockState state = level.getBlockState(pos);
        return state.is(wanted) && TaskRules.canBreak(vessel, job, state, level, pos);
    }

    // =====================================================================
    // Farm
    // =====================================================================

    private boolean tickFarm(Level level, VesselTask task) {
        if (waitTicks > 0) {
            waitTicks--;
            return false;
        }
        if (focus == null) {
            BlockPos[] box = searchBox(task, FARM_RADIUS, 1, 2);
            focus = findRipeCrop(level, box[0], box[1]);
            if (focus == null) return true;   /* nothing ripe - job done */
            walkTicks = 0;
        }

        BlockState state = level.getBlockState(focus);
        if (!isRipe(state)) {
            focus = null;
            return false;
        }

        if (reach(Vec3.atCenterOf(focus), 2.0, 2.5)) {
            // isRipe just confirmed the block is a CropBlock.
            CropBlock crop = (CropBlock) state.getBlock();
            /* Drops computed with the farming arm's tool, so its enchantments apply. */
            BlockPos cropPos = focus;
            vessel.workWith(vessel.armFor(VesselJob.FARM),
                    arm -> Block.dropResources(state, level, cropPos, null, vessel, arm));
            // Straight back to seed
            level.setBlock(focus, crop.getStateForAge(0), Block.UPDATE_ALL);
            // The event plays the break effect of the ripe state's id, even though the block has
            // already been reset to age 0.
            level.levelEvent(LEVEL_EVENT_BREAK_BLOCK, focus, Block.getId(state));
            vessel.swingFor(VesselJob.FARM);
            focus = null;
            waitTicks = 8;
            idleTicks = 0;
            workedThisRound = true;
        } else if (++walkTicks > GIVE_UP_WALKING_TICKS) {
            // 600 game ticks is 30 seconds at 20 ticks per second.
            skipUntil.put(focus, level.getGameTime() + 600);   /* skip this crop for ~30 seconds */
            focus = null;
        }
        return false;
    }

    /** Mature: any CropBlock at its maximum age (modded crops included). */
    private static boolean isRipe(BlockState state) {
        return state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state);
    }

    /** Nearest ripe crop in the box that is not being skipped. */
    @Nullable
    private BlockPos findRipeCrop(Level level, BlockPos from, BlockPos to) {
        long now = level.getGameTime();
        skipUntil.values().removeIf(until -> until <= now);
        BlockPos origin = vessel.blockPosition();
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) {
            double dist = pos.distSqr(origin);
            if (dist >= bestDist || !isRipe(level.getBlockState(pos)) || skipUntil.containsKey(pos)) continue;
            best = pos.immutable();
            bestDist = dist;
        }
        return best;
    }

    // =====================================================================
    // Shear
    // =====================================================================

    private boolean tickShear(Level level, VesselTask task) {
        if (waitTicks > 0) {
            waitTicks--;
            return false;
        }
        // A new target is picked if the current one is gone, dead, or already shorn.
        if (!(focusEntity instanceof Sheep current) || !current.isAlive() || !current.readyForShearing()) {
            long now = level.getGameTime();
            skipSheepUntil.values().removeIf(until -> until <= now);
            focusEntity = nearest(level.getEntitiesOfClass(Sheep.class, searchArea(task, SHEAR_RADIUS),
                    sheep -> sheep.isAlive() && sheep.readyForShearing() && !skipSheepUntil.containsKey(sheep.getId())));
            if (focusEntity == null) return true;   /* all shorn - job done */
            walkTicks = 0;
        }

        Sheep sheep = (Sheep) focusEntity;
        if (reach(sheep.position(), 2.0, 2.5)) {
            sheep.shear(SoundSource.NEUTRAL);
            vessel.swingFor(VesselJob.SHEAR);
            focusEntity = null;
            waitTicks = 15;
            idleTicks = 0;
            workedThisRound = true;
        } else if (++walkTicks > GIVE_UP_WALKING_TICKS) {
            skipSheepUntil.put(sheep.getId(), level.getGameTime() + 1200);   /* skip this sheep for a minute */
            focusEntity = null;
        }
        return false;
    }

    // =====================================================================
    // Collect drops
    // =====================================================================

    /**
     * Walks to the nearest drop in the search area and picks up what lies around it.
     */
    private boolean tickCollect(Level level, VesselTask task) {
        /* A full vessel cannot collect anything more. */
        if (vessel.isStorageFull()) return true;
        if (!(focusEntity instanceof ItemEntity drop) || !drop.isAlive()) {
            focusEntity = nearest(level.getEntitiesOfClass(ItemEntity.class, searchArea(task, COLLECT_RADIUS),
                    item -> item.isAlive() && !item.hasPickUpDelay() && !item.getItem().isEmpty()));
            if (focusEntity == null) return true;   /* nothing left lying around */
            walkTicks = 0;
        }
        if (reach(focusEntity.position(), 1.6, 2.0)) {
            /* Only counts as work if something was actually picked up. */
            if (vessel.pickUpNearbyItems(1.5, 1.5)) {
                idleTicks = 0;
                workedThisRound = true;
            }
            focusEntity = null;
        } else if (++walkTicks > GIVE_UP_WALKING_TICKS) {
            // Gives up the whole round rather than skipping this drop.
            return true;   /* out of reach: give up */
        }
        return false;
    }

    // =====================================================================
    // Deposit
    // =====================================================================

    /**
     * Walks to the container at the task position and inserts everything it carries, stack by stack.
     */
    private boolean tickDeposit(Level level, VesselTask task) {
        if (!vessel.hasCargo()) return true;
        if (!reach(Vec3.atCenterOf(task.pos()), 2.6, 3.0)) return false;

        // The container is queried through its top face.
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, task.pos(), Direction.UP);
        if (handler == null) return true;   /* no container there */

        boolean movedSomething = false;
        for (int slot = 0; slot < vessel.getStorageSlots(); slot++) {
            ItemStack stored = vessel.getStored(slot);
            if (stored.isEmpty()) continue;
            int before = stored.getCount();
            // With simulate false the items are really inserted. The leftover replaces the slot's
            // stack.
            ItemStack leftover = ItemHandlerHelper.insertItemStacked(handler, stored, false);
            vessel.setStored(slot, leftover);
            if (leftover.getCount() < before) movedSomething = true;
        }
        if (movedSomething) {
            level.playSound(null, task.pos(), SoundEvents.ITEM_PICKUP, SoundSource.NEUTRAL, 0.4f, 0.7f);
            idleTicks = 0;
        }
        // What does not fit stays in storage; it keeps trying for a while, then gives up.
        return !vessel.hasCargo() || ++waitTicks > REST_TICKS;
    }

    // =====================================================================
    // Guard
    // =====================================================================

    /**
     * Stays near the owner (for vessels that work near their owner) or at the task position; a round ends
     * after <code>GUARD_TICKS</code> there.
     */
    private boolean tickGuard(VesselTask task) {
        if (vessel.worksNearOwner()) {
            if ((Entity) vessel.getOwner() instanceof LivingEntity owner) {
                reach(owner.position(), 3.0, 3.0);
            }
            idleTicks = 0;
            // Near the owner the round ends after 200 ticks whether or not the owner was reached.
            return ++waitTicks > GUARD_TICKS;
        }
        // Otherwise guard the task position
        if (reach(Vec3.atBottomCenterOf(task.pos()), 2.0, 3.0)) {
            idleTicks = 0;
            // At a fixed position only ticks spent in reach count.
            return ++waitTicks > GUARD_TICKS;
        }
        return false;
    }

    // =====================================================================
    // Helpers
    // =====================================================================

    private static AABB around(BlockPos center, int radius) {
        // A one-block box grown by radius sideways and 3 up and down. Radius 6 gives 13 x 7 x 13.
        return new AABB(center).inflate(radius, 3.0, radius);
    }

    /**
     * Null for an empty list. On equal distance the first candidate wins.
     */
    @Nullable
    private <T extends Entity> T nearest(List<T> candidates) {
        T best = null;
        double bestDist = Double.MAX_VALUE;
        for (T candidate : candidates) {
            double dist = vessel.distanceToSqr(candidate);
            if (dist < bestDist) {
                bestDist = dist;
                best = candidate;
            }
        }
        return best;
    }
}
