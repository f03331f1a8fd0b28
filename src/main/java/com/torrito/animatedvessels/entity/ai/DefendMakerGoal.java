package com.torrito.animatedvessels.entity.ai;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.VesselJob;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * A fighting vessel takes on what last hurt its maker, or what its maker
 * last attacked. {@link AnimatedVessel#canAttack} keeps the maker and the
 * maker's other vessels out.
 */
public class DefendMakerGoal extends TargetGoal {
    private final AnimatedVessel vessel;
    @Nullable
    private LivingEntity foe;
    /** When the maker was last hurt, and last hit something, as already answered (-1: nothing yet). */
    private int answeredHurt = -1;
    private int answeredAttack = -1;

    public DefendMakerGoal(AnimatedVessel vessel) {
        // The foe does not have to be in the vessel's sight to be taken as a target.
        super(vessel, false);
        this.vessel = vessel;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        // A vessel without the fight job, or a dormant one, never takes a foe.
        if (!vessel.hasJob(VesselJob.FIGHT) || vessel.isDormant()) {
            return false;
        }
        LivingEntity maker = vessel.getOwner();
        if (maker == null) {
            return false;
        }
        LivingEntity attacker = maker.getLastHurtByMob();
        // A hurt is new when its timestamp differs from the one already answered. This branch runs
        // first, so defending the maker comes before joining the maker's own attack.
        if (maker.getLastHurtByMobTimestamp() != answeredHurt && canAttack(attacker, TargetingConditions.DEFAULT)) {
            foe = attacker;
            return true;
        }
        // Reached only when there is no new hurt that can be answered.
        LivingEntity attacked = maker.getLastHurtMob();
        if (maker.getLastHurtMobTimestamp() != answeredAttack && canAttack(attacked, TargetingConditions.DEFAULT)) {
            foe = attacked;
            return true;
        }
        return false;
    }

    @Override
    public void start() {
        LivingEntity maker = vessel.getOwner();
        if (maker != null) {
            /* Only the branch canUse took is answered; the other is still owed. */
            if (foe == maker.getLastHurtByMob() && maker.getLastHurtByMobTimestamp() != answeredHurt) {
                answeredHurt = maker.getLastHurtByMobTimestamp();
            } else {
                answeredAttack = maker.getLastHurtMobTimestamp();
            }
        }
        mob.setTarget(foe);
        super.start();
    }
}
