// Stand-in for Minecraft's WrappedGoal
package net.minecraft.world.entity.ai.goal;

import java.util.*;

/**
 * Unlike Minecraft's WrappedGoal, this stub does not forward requiresUpdateEveryTick, equals or
 * hashCode to the wrapped goal.
 */
public class WrappedGoal extends Goal {
  private final Goal goal;
  private final int priority;
  private boolean isRunning;

  public WrappedGoal(int priority, Goal goal) {
    this.priority = priority;
    this.goal = goal;
  }

  public boolean canBeReplacedBy(WrappedGoal other) {
    return isInterruptable() && other.priority < this.priority;
  }

  @Override
  public boolean canUse() {
    return this.goal.canUse();
  }

  @Override
  public boolean canContinueToUse() {
    return this.goal.canContinueToUse();
  }

  @Override
  public boolean isInterruptable() {
    return this.goal.isInterruptable();
  }

  @Override
  public void start() {
    if (!this.isRunning) {
      this.isRunning = true;
      this.goal.start();
    }
  }

  @Override
  public void stop() {
    if (this.isRunning) {
      this.isRunning = false;
      this.goal.stop();
    }
  }

  @Override
  public void tick() {
    this.goal.tick();
  }

  @Override
  public EnumSet<Flag> getFlags() {
    return this.goal.getFlags();
  }

  public boolean isRunning() {
    return this.isRunning;
  }
}
