/*
 * Wraps the stock melee goal. It can start and continue only while the vessel has the FIGHT job
 * and is not dormant, and the hit goes through the vessel's strike instead of the stock attack.
 */
package com.torrito.animatedvessels.entity.ai;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.VesselJob;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/**
 * Melee for a vessel whose arms fight: it runs only while awake, and hits
 * with the working arm's weapon through {@link AnimatedVessel#strike}.
 */
public class VesselMeleeGoal extends MeleeAttackGoal {
    private final AnimatedVessel vessel;

    public VesselMeleeGoal(AnimatedVessel vessel, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(vessel, speedModifier, followingTargetEvenIfNotSeen);
        this.vessel = vessel;
    }

    @Override
    public boolean canUse() {
        // The job and dormancy check runs first, so a vessel that cannot fight never reaches the
        // parent's target and path checks.
        return fights() && super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return fights() && super.canContinueToUse();
    }

    @Override
    protected void checkAndPerformAttack(LivingEntity target) {
        if (canPerformAttack(target)) {
            // The cooldown restarts before the strike, so canPerformAttack holds off the next hit
            // for a full cooldown.
            resetAttackCooldown();
            vessel.strike(target);
        }
    }

    private boolean fights() {
        return vessel.hasJob(VesselJob.FIGHT) && !vessel.isDormant();
    }
}
