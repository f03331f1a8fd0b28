// Stand-in for Minecraft's HurtByTargetGoal
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.targeting.*;

public class HurtByTargetGoal extends TargetGoal {
  private int timestamp;

  public HurtByTargetGoal(PathfinderMob mob) {
    super(mob, true);
    this.setFlags(EnumSet.of(Flag.TARGET));
  }

  @Override
  public boolean canUse() {
    LivingEntity attacker = this.mob.getLastHurtByMob();
    // Uses TargetingConditions.DEFAULT, where Minecraft's goal uses conditions that ignore line of
    // sight and invisibility.
    return this.mob.getLastHurtByMobTimestamp() != this.timestamp && canAttack(attacker, TargetingConditions.DEFAULT);
  }

  @Override
  public void start() {
    this.mob.setTarget(this.mob.getLastHurtByMob());
    this.targetMob = this.mob.getTarget();
    this.timestamp = this.mob.getLastHurtByMobTimestamp();
    super.start();
  }
}
