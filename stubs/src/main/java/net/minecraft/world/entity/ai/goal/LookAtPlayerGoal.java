// Stand-in for Minecraft's LookAtPlayerGoal
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import javax.annotation.*;
import net.minecraft.world.entity.*;

public class LookAtPlayerGoal extends Goal {
  protected final Mob mob;
  @Nullable
  protected Entity lookAt;
  protected final float lookDistance;
  private int lookTime;
  protected final Class<? extends LivingEntity> lookAtType;

  public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
    this.mob = mob;
    this.lookAtType = lookAtType;
    this.lookDistance = lookDistance;
    this.setFlags(EnumSet.of(Flag.LOOK));
  }

  @Override
  public boolean canUse() {
    if (this.mob.getRandom().nextFloat() >= 0.02F) {
      return false;
    }
    if (this.mob.getTarget() != null) {
      this.lookAt = this.mob.getTarget();
      return true;
    }
    this.lookAt = null;
    double best = Double.MAX_VALUE;
    for (LivingEntity candidate : this.mob.level().getEntitiesOfClass(this.lookAtType,
        this.mob.getBoundingBox().inflate(this.lookDistance, 3.0, this.lookDistance), e -> e != this.mob && e.isAlive())) {
      double distance = this.mob.distanceToSqr(candidate);
      if (distance < best) {
        best = distance;
        this.lookAt = candidate;
      }
    }
    return this.lookAt != null;
  }

  @Override
  public boolean canContinueToUse() {
    return this.lookAt != null && this.lookAt.isAlive()
        && this.mob.distanceToSqr(this.lookAt) <= this.lookDistance * this.lookDistance && this.lookTime > 0;
  }

  @Override
  public void start() {
    // Uses the raw 40 to 79 ticks, while Minecraft passes this through adjustedTickDelay, which
    // halves it (rounded up) for goals not updated every tick.
    this.lookTime = 40 + this.mob.getRandom().nextInt(40);
  }

  @Override
  public void stop() {
    this.lookAt = null;
  }

  @Override
  public void tick() {
    if (this.lookAt != null && this.lookAt.isAlive()) {
      this.mob.getLookControl().setLookAt(this.lookAt.getX(), this.lookAt.getEyeY(), this.lookAt.getZ());
      this.lookTime--;
    }
  }
}
