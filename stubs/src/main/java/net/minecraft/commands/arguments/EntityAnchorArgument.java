// Stand-in for Minecraft's EntityAnchorArgument
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class EntityAnchorArgument {
  public enum Anchor {
    FEET, EYES;

    public Vec3 apply(Entity entity) {
      return this == EYES ? entity.getEyePosition() : entity.position();
    }
  }
}
