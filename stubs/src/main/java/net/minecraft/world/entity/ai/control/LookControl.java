// Stand-in for Minecraft's LookControl
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class LookControl {
  protected final Mob mob;
  protected boolean lookAtCooldown;
  protected double wantedX;
  protected double wantedY;
  protected double wantedZ;

  public LookControl(Mob mob) {
    this.mob = mob;
  }

  public void setLookAt(Vec3 lookVector) {
    setLookAt(lookVector.x, lookVector.y, lookVector.z);
  }

  public void setLookAt(Entity entity) {
    setLookAt(entity.getX(), entity.getEyeY(), entity.getZ());
  }

  public void setLookAt(double x, double y, double z) {
    this.wantedX = x;
    this.wantedY = y;
    this.wantedZ = z;
    this.lookAtCooldown = true;
  }

  /**
   * Snaps head yaw and pitch to the wanted point in one tick, where Minecraft turns them gradually
   * within rotation limits.
   */
  public void tick() {
    if (!this.lookAtCooldown) {
      return;
    }
    this.lookAtCooldown = false;
    double dx = this.wantedX - this.mob.getX();
    double dy = this.wantedY - this.mob.getEyeY();
    double dz = this.wantedZ - this.mob.getZ();
    if (dx * dx + dz * dz > 1.0E-6) {
      this.mob.yHeadRot = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
    }
    this.mob.setXRot((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI));
  }
}
