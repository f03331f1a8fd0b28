// Stand-in for Minecraft's GoalSelector
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
  private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
  private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

  public void addGoal(int priority, Goal goal) {
    this.availableGoals.add(new WrappedGoal(priority, goal));
  }

  public void tick() {
    for (WrappedGoal wrapped : this.availableGoals) {
      if (wrapped.isRunning() && !wrapped.canContinueToUse()) {
        wrapped.stop();
      }
    }
    this.lockedFlags.values().removeIf(wrapped -> !wrapped.isRunning());
    for (WrappedGoal wrapped : this.availableGoals) {
      if (!wrapped.isRunning() && flagsFreeFor(wrapped) && wrapped.canUse()) {
        for (Goal.Flag flag : wrapped.getFlags()) {
          WrappedGoal holder = this.lockedFlags.get(flag);
          if (holder != null) {
            holder.stop();
          }
          this.lockedFlags.put(flag, wrapped);
        }
        wrapped.start();
      }
    }
    // Ticks every running goal on each call, ignoring requiresUpdateEveryTick, whereas Minecraft
    // ticks other goals only every second tick.
    for (WrappedGoal wrapped : this.availableGoals) {
      if (wrapped.isRunning()) {
        wrapped.tick();
      }
    }
  }

  private boolean flagsFreeFor(WrappedGoal goal) {
    for (Goal.Flag flag : goal.getFlags()) {
      WrappedGoal holder = this.lockedFlags.get(flag);
      if (holder != null && !holder.canBeReplacedBy(goal)) {
        return false;
      }
    }
    return true;
  }
}
