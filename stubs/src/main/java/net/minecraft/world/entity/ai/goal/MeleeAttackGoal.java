// Stand-in for Minecraft's MeleeAttackGoal
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;

public class MeleeAttackGoal extends Goal {
  protected final PathfinderMob mob;
  private final double speedModifier;
  private final boolean followingTargetEvenIfNotSeen;
  private int ticksUntilNextPathRecalculation;
  private int ticksUntilNextAttack;

  public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
    this.mob = mob;
    this.speedModifier = speedModifier;
    this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
    this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
  }

  @Override
  public boolean canUse() {
    LivingEntity target = this.mob.getTarget();
    return target != null && target.isAlive();
  }

  @Override
  public boolean canContinueToUse() {
    LivingEntity target = this.mob.getTarget();
    return target != null && target.isAlive() && (this.followingTargetEvenIfNotSeen || !this.mob.getNavigation().isDone());
  }

  @Override
  public void start() {
    this.mob.getNavigation().moveTo(this.mob.getTarget(), this.speedModifier);
    this.ticksUntilNextPathRecalculation = 0;
    this.ticksUntilNextAttack = 0;
  }

  @Override
  public void stop() {
    this.mob.getNavigation().stop();
  }

  @Override
  public boolean requiresUpdateEveryTick() {
    return true;
  }

  @Override
  public void tick() {
    LivingEntity target = this.mob.getTarget();
    if (target == null) {
      return;
    }
    this.mob.getLookControl().setLookAt(target);
    if (--this.ticksUntilNextPathRecalculation <= 0) {
      this.ticksUntilNextPathRecalculation = 4 + this.mob.getRandom().nextInt(7);
      this.mob.getNavigation().moveTo(target, this.speedModifier);
    }
    this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
    checkAndPerformAttack(target);
  }

  protected void checkAndPerformAttack(LivingEntity target) {
    if (canPerformAttack(target)) {
      resetAttackCooldown();
      this.mob.swing(InteractionHand.MAIN_HAND);
      this.mob.doHurtTarget(target);
    }
  }

  protected void resetAttackCooldown() {
    this.ticksUntilNextAttack = 20;
  }

  /**
   * Needs only the cooldown and reach; Minecraft's goal also requires line of sight, and its
   * canUse needs a path to the target.
   */
  protected boolean canPerformAttack(LivingEntity entity) {
    return this.ticksUntilNextAttack <= 0 && this.mob.isWithinMeleeAttackRange(entity);
  }
}
