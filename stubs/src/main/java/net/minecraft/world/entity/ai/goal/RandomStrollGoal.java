// Stand-in for Minecraft's RandomStrollGoal
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import javax.annotation.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class RandomStrollGoal extends Goal {
  protected final PathfinderMob mob;
  protected final double speedModifier;
  protected int interval;
  protected double wantedX;
  protected double wantedY;
  protected double wantedZ;

  public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
    this(mob, speedModifier, 120);
  }

  public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
    this.mob = mob;
    this.speedModifier = speedModifier;
    this.interval = interval;
    this.setFlags(EnumSet.of(Flag.MOVE));
  }

  @Override
  public boolean canUse() {
    if (this.mob.getRandom().nextInt(this.interval) != 0) {
      return false;
    }
    Vec3 spot = getPosition();
    if (spot == null) {
      return false;
    }
    this.wantedX = spot.x;
    this.wantedY = spot.y;
    this.wantedZ = spot.z;
    return true;
  }

  @Nullable
  protected Vec3 getPosition() {
    return new Vec3(this.mob.getX() + this.mob.getRandom().nextInt(21) - 10, this.mob.getY(),
        this.mob.getZ() + this.mob.getRandom().nextInt(21) - 10);
  }

  @Override
  public boolean canContinueToUse() {
    return !this.mob.getNavigation().isDone();
  }

  @Override
  public void start() {
    this.mob.getNavigation().moveTo(this.wantedX, this.wantedY, this.wantedZ, this.speedModifier);
  }

  @Override
  public void stop() {
    this.mob.getNavigation().stop();
  }
}
