// Stand-in for Minecraft's HurtByTargetGoal
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.targeting.*;

public class HurtByTargetGoal extends TargetGoal {
  private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.forCombat().ignoreLineOfSight();
  private int timestamp;
  private final Class<?>[] toIgnoreDamage;

  public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
    super(mob, true);
    this.toIgnoreDamage = toIgnoreDamage;
    this.setFlags(EnumSet.of(Flag.TARGET));
  }

  @Override
  public boolean canUse() {
    LivingEntity attacker = this.mob.getLastHurtByMob();
    if (this.mob.getLastHurtByMobTimestamp() == this.timestamp || attacker == null) {
      return false;
    }
    for (Class<?> ignored : this.toIgnoreDamage) {
      if (ignored.isAssignableFrom(attacker.getClass())) {
        return false;
      }
    }
    return canAttack(attacker, HURT_BY_TARGETING);
  }

  @Override
  public void start() {
    this.mob.setTarget(this.mob.getLastHurtByMob());
    this.targetMob = this.mob.getTarget();
    this.timestamp = this.mob.getLastHurtByMobTimestamp();
    super.start();
  }
}
