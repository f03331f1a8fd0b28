// Stand-in for Minecraft's GroundPathNavigation
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class GroundPathNavigation extends PathNavigation {
  public GroundPathNavigation(Mob mob, Level level) {
    super(mob, level);
  }
}
