// Stand-in for Minecraft's NearestAttackableTargetGoal
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.targeting.*;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
  protected final Class<T> targetType;
  protected final int randomInterval;
  @Nullable
  protected LivingEntity target;
  protected TargetingConditions targetConditions;

  public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
    this(mob, targetType, 10, mustSee, false, null);
  }

  public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
      boolean mustReach, @Nullable Predicate<LivingEntity> targetPredicate) {
    // mustReach is dropped here, while Minecraft passes it on so targets without a reachable path
    // are skipped.
    super(mob, mustSee);
    this.targetType = targetType;
    this.randomInterval = randomInterval;
    this.setFlags(EnumSet.of(Flag.TARGET));
    this.targetConditions = TargetingConditions.forCombat().selector(targetPredicate);
  }

  @Override
  public boolean canUse() {
    if (this.randomInterval > 0 && this.mob.getRandom().nextInt(this.randomInterval) != 0) {
      return false;
    }
    findTarget();
    return this.target != null;
  }

  protected void findTarget() {
    double range = getFollowDistance();
    TargetingConditions conditions = this.targetConditions.range(range);
    this.target = null;
    double best = Double.MAX_VALUE;
    for (T candidate : this.mob.level().getEntitiesOfClass(this.targetType, this.mob.getBoundingBox().inflate(range, 4.0, range),
        e -> conditions.test(this.mob, e))) {
      double distance = this.mob.distanceToSqr(candidate);
      if (distance < best) {
        best = distance;
        this.target = candidate;
      }
    }
  }

  @Override
  public void start() {
    this.mob.setTarget(this.target);
    super.start();
  }
}
