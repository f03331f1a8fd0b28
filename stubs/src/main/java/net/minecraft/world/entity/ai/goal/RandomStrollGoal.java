// Stand-in for Minecraft's RandomStrollGoal
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class RandomStrollGoal extends Goal {
  protected final PathfinderMob mob;
  protected final double speedModifier;
  private Vec3 wanted;

  public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
    this.mob = mob;
    this.speedModifier = speedModifier;
    this.setFlags(EnumSet.of(Flag.MOVE));
  }

  @Override
  public boolean canUse() {
    if (this.mob.getRandom().nextInt(120) != 0) {
      return false;
    }
    // Takes a raw offset of up to 10 blocks at the mob's own height; Minecraft's goal asks
    // DefaultRandomPos for a reachable position.
    this.wanted = new Vec3(this.mob.getX() + this.mob.getRandom().nextInt(21) - 10, this.mob.getY(),
        this.mob.getZ() + this.mob.getRandom().nextInt(21) - 10);
    return true;
  }

  @Override
  public boolean canContinueToUse() {
    return !this.mob.getNavigation().isDone();
  }

  @Override
  public void start() {
    this.mob.getNavigation().moveTo(this.wanted.x, this.wanted.y, this.wanted.z, this.speedModifier);
  }

  @Override
  public void stop() {
    this.mob.getNavigation().stop();
  }
}
