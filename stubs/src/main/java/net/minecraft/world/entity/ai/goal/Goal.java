// Stand-in for Minecraft's Goal
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public abstract class Goal {
  private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

  public abstract boolean canUse();

  public boolean canContinueToUse() {
    return canUse();
  }

  public boolean isInterruptable() {
    return true;
  }

  public void start() {
  }

  public void stop() {
  }

  public boolean requiresUpdateEveryTick() {
    return false;
  }

  public void tick() {
  }

  public void setFlags(EnumSet<Flag> flagSet) {
    this.flags.clear();
    this.flags.addAll(flagSet);
  }

  public EnumSet<Flag> getFlags() {
    return this.flags;
  }

  public enum Flag {
    MOVE, LOOK, JUMP, TARGET
  }
}
