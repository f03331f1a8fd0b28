package com.torrito.animatedvessels.task;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;

/** Finds trees for the chop job: trunk bases, and the logs of a whole tree. */
public final class TreeFinder {
    /** The most logs one tree gives. */
    private static final int MAX_LOGS = 128;
    /** How far sideways from its base a tree's logs may reach. */
    private static final int MAX_SPREAD = 8;

    private TreeFinder() {}

    /**
     * The trunk base — a log with no log under it — in the box from
     * {@code min} to {@code max} nearest {@code origin}, leaving out the
     * places skipped until a later time (expired skips are dropped first).
     * Null if there is none.
     */
    @Nullable
    public static BlockPos findTrunkIn(Level level, BlockPos min, BlockPos max, BlockPos origin,
            Map<BlockPos, Long> skipUntil, long now) {
        skipUntil.values().removeIf(until -> until <= now);
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.betweenClosed(min, max)) {
            double dist = pos.distSqr(origin);
            if (dist >= bestDist || skipUntil.containsKey(pos) || !isTrunkBase(level, pos)) {
                continue;
            }
            best = pos.immutable();
            bestDist = dist;
        }
        return best;
    }

    /** {@link #findTrunkIn} over the box reaching {@code radius} blocks each way from {@code centre}. */
    @Nullable
    public static BlockPos findTrunk(Level level, BlockPos centre, int radius, BlockPos origin,
            Map<BlockPos, Long> skipUntil, long now) {
        return findTrunkIn(level, centre.offset(-radius, -radius, -radius), centre.offset(radius, radius, radius),
                origin, skipUntil, now);
    }

    /**
     * The logs joined to the base (sides and corners count), no lower than
     * it and not too far out, capped in number; in felling order: from the
     * bottom up, the trunk before the branches.
     */
    public static List<BlockPos> collectTree(Level level, BlockPos base) {
        List<BlockPos> logs = new ArrayList<>();
        if (!level.getBlockState(base).is(BlockTags.LOGS)) {
            return logs;
        }
        BlockPos start = base.immutable();
        Set<BlockPos> seen = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        seen.add(start);
        queue.add(start);
        while (!queue.isEmpty() && logs.size() < MAX_LOGS) {
            BlockPos current = queue.poll();
            logs.add(current);
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos next = current.offset(dx, dy, dz);
                        if (next.getY() < start.getY()
                                || Math.abs(next.getX() - start.getX()) > MAX_SPREAD
                                || Math.abs(next.getZ() - start.getZ()) > MAX_SPREAD
                                || !seen.add(next)) {
                            continue;
                        }
                        if (level.getBlockState(next).is(BlockTags.LOGS)) {
                            queue.add(next);
                        }
                    }
                }
            }
        }
        logs.sort(Comparator.<BlockPos>comparingInt(BlockPos::getY)
                .thenComparingInt(pos -> Math.abs(pos.getX() - start.getX()) + Math.abs(pos.getZ() - start.getZ())));
        return logs;
    }

    private static boolean isTrunkBase(Level level, BlockPos pos) {
        return level.getBlockState(pos).is(BlockTags.LOGS) && !level.getBlockState(pos.below()).is(BlockTags.LOGS);
    }
}
