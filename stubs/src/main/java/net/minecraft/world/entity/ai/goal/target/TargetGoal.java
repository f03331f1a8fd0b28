// Stand-in for Minecraft's TargetGoal
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.targeting.*;

public abstract class TargetGoal extends Goal {
  protected final Mob mob;
  @Nullable
  protected LivingEntity targetMob;

  public TargetGoal(Mob mob, boolean mustSee) {
    // mustSee is ignored; Minecraft's TargetGoal keeps it and drops a target that stays unseen for
    // too long.
    this.mob = mob;
  }

  @Override
  public boolean canContinueToUse() {
    LivingEntity target = this.mob.getTarget();
    if (target == null) {
      target = this.targetMob;
    }
    if (target == null || !this.mob.canAttack(target) || this.mob.isAlliedTo(target)) {
      return false;
    }
    double range = getFollowDistance();
    if (this.mob.distanceToSqr(target) > range * range) {
      return false;
    }
    this.mob.setTarget(target);
    return true;
  }

  protected double getFollowDistance() {
    return this.mob.getAttributeValue(Attributes.FOLLOW_RANGE);
  }

  @Override
  public void stop() {
    this.mob.setTarget(null);
    this.targetMob = null;
  }

  protected boolean canAttack(@Nullable LivingEntity potentialTarget, TargetingConditions targetPredicate) {
    return potentialTarget != null && targetPredicate.test(this.mob, potentialTarget);
  }
}
