// Stand-in for Minecraft's VoxelShape
package net.minecraft.world.phys.shapes;

import javax.annotation.*;
import net.minecraft.world.phys.*;

public final class VoxelShape {
  @Nullable private final AABB box;

  VoxelShape(@Nullable AABB box) { this.box = box; }

  public boolean isEmpty() { return box == null; }
  public AABB bounds() {
    if (box == null) throw new UnsupportedOperationException("No bounds for empty shape.");
    return box;
  }
}
