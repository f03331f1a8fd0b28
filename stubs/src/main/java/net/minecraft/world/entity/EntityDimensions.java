// Stand-in for Minecraft's EntityDimensions
package net.minecraft.world.entity;

import net.minecraft.world.phys.*;

public record EntityDimensions(float width, float height, float eyeHeight) {
  public static EntityDimensions scalable(float width, float height) {
    return new EntityDimensions(width, height, height * 0.85F);
  }

  public EntityDimensions withEyeHeight(float eyeHeight) {
    return new EntityDimensions(this.width, this.height, eyeHeight);
  }

  /**
   * Scales every dimension, while Minecraft leaves fixed dimensions unchanged.
   */
  public EntityDimensions scale(float factor) {
    return factor == 1.0F ? this : new EntityDimensions(this.width * factor, this.height * factor, this.eyeHeight * factor);
  }

  public AABB makeBoundingBox(double x, double y, double z) {
    float half = this.width / 2.0F;
    return new AABB(x - half, y, z - half, x + half, y + this.height, z + half);
  }
}
