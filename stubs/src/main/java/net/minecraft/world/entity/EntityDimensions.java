// Stand-in for Minecraft's EntityDimensions
package net.minecraft.world.entity;

import net.minecraft.world.phys.*;

public record EntityDimensions(float width, float height, float eyeHeight, boolean fixed) {
  public static EntityDimensions scalable(float width, float height) {
    return new EntityDimensions(width, height, height * 0.85F, false);
  }

  public EntityDimensions withEyeHeight(float eyeHeight) {
    return new EntityDimensions(this.width, this.height, eyeHeight, this.fixed);
  }

  public EntityDimensions scale(float factor) {
    return this.fixed || factor == 1.0F ? this
        : new EntityDimensions(this.width * factor, this.height * factor, this.eyeHeight * factor, false);
  }

  public AABB makeBoundingBox(Vec3 pos) {
    return makeBoundingBox(pos.x, pos.y, pos.z);
  }

  public AABB makeBoundingBox(double x, double y, double z) {
    float half = this.width / 2.0F;
    return new AABB(x - half, y, z - half, x + half, y + this.height, z + half);
  }
}
