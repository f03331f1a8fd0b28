// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.*;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
  public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
    this(mob, speedModifier, 0.001F);
  }

  public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier, float probability) {
    // probability is ignored, so water is not avoided, unlike Minecraft's goal.
    super(mob, speedModifier);
  }
}
