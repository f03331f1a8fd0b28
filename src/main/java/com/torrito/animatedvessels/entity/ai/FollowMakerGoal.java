package com.torrito.animatedvessels.entity.ai;

import com.torrito.animatedvessels.entity.AnimatedVessel;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * A following vessel with nothing to do walks after the player who made it
 * once they are a few blocks off, and catches up at once when far behind.
 */
public class FollowMakerGoal extends Goal {
    /** It sets off once its maker is this far away. */
    private static final double START_DISTANCE = 6.0;
    /** …and stops when this close again. */
    private static final double STOP_DISTANCE = 3.0;
    /** Further than this, it jumps to its maker's side. */
    private static final double TELEPORT_DISTANCE = 16.0;

    private final AnimatedVessel vessel;
    private final double speed;
    @Nullable
    private LivingEntity owner;
    private int pathDelay;

    public FollowMakerGoal(AnimatedVessel vessel, double speed) {
        this.vessel = vessel;
        this.speed = speed;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity maker = vessel.getOwner();
        if (!idleFollower() || !present(maker) || vessel.distanceToSqr(maker) < START_DISTANCE * START_DISTANCE) {
            return false;
        }
        owner = maker;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return idleFollower() && present(owner) && vessel.distanceToSqr(owner) > STOP_DISTANCE * STOP_DISTANCE;
    }

    @Override
    public void start() {
        pathDelay = 0;
    }

    @Override
    public void stop() {
        owner = null;
        vessel.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity maker = owner;
        if (maker == null) {
            return;
        }
        vessel.getLookControl().setLookAt(maker);
        if (vessel.distanceToSqr(maker) > TELEPORT_DISTANCE * TELEPORT_DISTANCE && vessel.teleportNear(maker)) {
            return;
        }
        if (--pathDelay <= 0) {
            pathDelay = 10;
            vessel.getNavigation().moveTo(maker, speed);
        }
    }

    /** Following, awake, and with no task of its own. */
    private boolean idleFollower() {
        return vessel.isFollowing() && !vessel.isDormant() && vessel.currentTask() == null;
    }

    private boolean present(@Nullable LivingEntity maker) {
        return maker != null && maker.isAlive() && !maker.isSpectator() && maker.level() == vessel.level();
    }
}
