package com.torrito.animatedvessels.task;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.VesselJob;
import com.torrito.animatedvessels.registry.ModTags;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;

/**
 * Which orders a vessel can take at a block, and the rules for breaking
 * blocks on the job.
 */
public final class TaskRules {
    /** Ticks per unit of hardness for a player with the right tool at speed 1. */
    private static final float TICKS_PER_HARDNESS = 30.0F;

    /** An order ready to give, or the reason there is none. */
    public record Plan(@Nullable VesselTask task, @Nullable Component problem) {
        static Plan of(VesselTask task) {
            return new Plan(task, null);
        }

        static Plan refused(Component problem) {
            return new Plan(null, problem);
        }
    }

    private TaskRules() {}

    /**
     * The task of this kind at the block, or why the vessel can't take it:
     * a missing part or storage, no container to deposit in, or for mining
     * and digging a block that is not the job's or that it cannot break.
     */
    public static Plan planFor(TaskKind kind, Level level, BlockPos pos, AnimatedVessel vessel) {
        Component missing = Orders.problem(vessel, kind, false);
        if (missing != null) {
            return Plan.refused(missing);
        }
        BlockPos at = pos.immutable();
        if (kind == TaskKind.DEPOSIT && !isContainer(level, at)) {
            return Plan.refused(Component.translatable("message.animated_vessels.order.not_container"));
        }
        if (kind == TaskKind.MINE || kind == TaskKind.DIG) {
            BlockState state = level.getBlockState(at);
            Component blockName = state.getBlock().getName();
            if (!state.is(jobBlocks(kind))) {
                return Plan.refused(Component.translatable("message.animated_vessels.order.wrong_block",
                        blockName, Component.translatable("job_name.animated_vessels." + kind.requiredJob().id())));
            }
            if (!canBreak(vessel, kind.requiredJob(), state, level, at)) {
                return Plan.refused(Component.translatable("message.animated_vessels.order.cannot_break", blockName));
            }
            return Plan.of(new VesselTask(kind, at, Optional.of(state.getBlock())));
        }
        return Plan.of(VesselTask.at(kind, at));
    }

    /**
     * The order that fits the block, among those the vessel can do: deposit
     * into a container, chop a log, farm a crop, mine or dig a block of
     * those jobs — else walk there.
     */
    public static Plan autoPlan(Level level, BlockPos pos, AnimatedVessel vessel) {
        BlockState state = level.getBlockState(pos);
        TaskKind kind = TaskKind.MOVE;
        if (isContainer(level, pos) && vessel.canDo(TaskKind.DEPOSIT)) {
            kind = TaskKind.DEPOSIT;
        } else if (state.is(BlockTags.LOGS) && vessel.canDo(TaskKind.CHOP)) {
            kind = TaskKind.CHOP;
        } else if (state.getBlock() instanceof CropBlock && vessel.canDo(TaskKind.FARM)) {
            kind = TaskKind.FARM;
        } else if (state.is(ModTags.MINE_JOB_BLOCKS) && vessel.canDo(TaskKind.MINE)) {
            kind = TaskKind.MINE;
        } else if (state.is(ModTags.DIG_JOB_BLOCKS) && vessel.canDo(TaskKind.DIG)) {
            kind = TaskKind.DIG;
        }
        return planFor(kind, level, pos, vessel);
    }

    /** Whether the block at pos holds items a vessel can put into. */
    public static boolean isContainer(Level level, BlockPos pos) {
        return level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP) != null;
    }

    /** Whether the vessel can break this block on this job: something breakable, and an arm whose tool takes it. */
    public static boolean canBreak(AnimatedVessel vessel, VesselJob job, BlockState state, Level level, BlockPos pos) {
        return !state.isAir() && state.getDestroySpeed(level, pos) >= 0.0F && vessel.bestArmFor(job, state) != null;
    }

    /** Ticks to break the block, as a player with the right tool would: at least one. */
    public static int breakTicks(AnimatedVessel vessel, VesselJob job, BlockState state, Level level, BlockPos pos) {
        float speed = vessel.workSpeed(job, state);
        if (speed <= 0.0F) {
            return Integer.MAX_VALUE;
        }
        float hardness = Math.max(0.0F, state.getDestroySpeed(level, pos));
        return Math.max(1, (int) Math.ceil(hardness * TICKS_PER_HARDNESS / speed));
    }

    private static TagKey<Block> jobBlocks(TaskKind kind) {
        return kind == TaskKind.DIG ? ModTags.DIG_JOB_BLOCKS : ModTags.MINE_JOB_BLOCKS;
    }
}
