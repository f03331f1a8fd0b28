package com.torrito.animatedvessels.entity.ai;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.item.CapturedSoulItem;
import com.torrito.animatedvessels.power.SoulData;
import com.torrito.animatedvessels.registry.ModItems;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/**
 * A soul-hungry vessel that is awake walks to the nearest captured soul
 * lying within its work range, takes in its power and leaves the empty
 * soul jar where the soul lay.
 */
public class FetchSoulGoal extends Goal {
    /** Ticks between searches for a soul. */
    private static final int SEARCH_INTERVAL = 20;
    /** How close it must come to take the soul in. */
    private static final double REACH = 1.5;

    private final AnimatedVessel vessel;
    private final double speed;
    @Nullable
    private ItemEntity soul;
    private int searchDelay;
    private int pathDelay;

    public FetchSoulGoal(AnimatedVessel vessel, double speed) {
        this.vessel = vessel;
        this.speed = speed;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!hungry() || --searchDelay > 0) {
            return false;
        }
        searchDelay = SEARCH_INTERVAL;
        soul = findSoul();
        return soul != null;
    }

    @Override
    public boolean canContinueToUse() {
        return hungry() && soul != null && holdsSoul(soul);
    }

    @Override
    public void start() {
        pathDelay = 0;
    }

    @Override
    public void stop() {
        soul = null;
        vessel.getNavigation().stop();
    }

    @Override
    public void tick() {
        ItemEntity target = soul;
        if (target == null) {
            return;
        }
        vessel.getLookControl().setLookAt(target);
        if (vessel.distanceToSqr(target) <= REACH * REACH) {
            absorb(target);
            soul = null;
            return;
        }
        if (--pathDelay <= 0) {
            pathDelay = 10;
            vessel.getNavigation().moveTo(target, speed);
        }
    }

    private boolean hungry() {
        return vessel.isSoulHungry() && !vessel.isDormant();
    }

    /** Takes in the lying soul (they stack to one) and leaves an empty jar in its place. */
    private void absorb(ItemEntity target) {
        SoulData data = SoulData.get(target.getItem());
        if (data != null) {
            vessel.absorbSoul(data.power());
            target.setItem(new ItemStack(ModItems.SOUL_JAR.get()));
        }
    }

    /** The nearest captured soul lying within its work range. */
    @Nullable
    private ItemEntity findSoul() {
        int range = vessel.getWorkRange();
        ItemEntity best = null;
        double bestDist = Double.MAX_VALUE;
        for (ItemEntity item : vessel.level().getEntitiesOfClass(ItemEntity.class,
                vessel.getBoundingBox().inflate(range), FetchSoulGoal::holdsSoul)) {
            double dist = vessel.distanceToSqr(item);
            if (dist < bestDist) {
                bestDist = dist;
                best = item;
            }
        }
        return best;
    }

    private static boolean holdsSoul(ItemEntity item) {
        ItemStack stack = item.getItem();
        return item.isAlive() && stack.getItem() instanceof CapturedSoulItem && SoulData.get(stack) != null;
    }
}
