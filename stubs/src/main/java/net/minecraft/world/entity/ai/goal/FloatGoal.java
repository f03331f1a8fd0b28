// Stand-in for Minecraft's FloatGoal
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;

public class FloatGoal extends Goal {
  private final Mob mob;

  public FloatGoal(Mob mob) {
    this.mob = mob;
    this.setFlags(EnumSet.of(Flag.JUMP));
  }

  @Override
  public boolean canUse() {
    return this.mob.isInWater();
  }

  @Override
  public boolean requiresUpdateEveryTick() {
    return true;
  }

  @Override
  public void tick() {
    // Lifts the mob by 0.1 directly; Minecraft's goal jumps via the jump control.
    this.mob.setPos(this.mob.getX(), this.mob.getY() + 0.1, this.mob.getZ());
  }
}
