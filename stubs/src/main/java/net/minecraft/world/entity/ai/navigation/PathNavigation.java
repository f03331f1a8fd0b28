// Stand-in for Minecraft's PathNavigation, plain
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class PathNavigation {
  protected final Mob mob;
  protected final Level level;
  @Nullable
  private Vec3 target;
  private double speedModifier;

  protected PathNavigation(Mob mob, Level level) {
    this.mob = mob;
    this.level = level;
  }

  public boolean moveTo(double x, double y, double z, double speed) {
    this.target = new Vec3(x, y, z);
    this.speedModifier = speed;
    return true;
  }

  public boolean moveTo(Entity entity, double speed) {
    return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
  }

  public boolean isDone() {
    return this.target == null;
  }

  public void stop() {
    this.target = null;
  }

  /**
   * Steps the mob straight toward the target by setPos, up to MOVEMENT_SPEED times the speed
   * modifier, climbing at most one block; Minecraft follows a pathfinder Path through the move
   * control.
   */
  public void tick() {
    if (this.target == null) {
      return;
    }
    double dx = this.target.x - this.mob.getX();
    double dz = this.target.z - this.mob.getZ();
    double distance = Math.sqrt(dx * dx + dz * dz);
    double step = this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * this.speedModifier;
    float reach = this.mob.getBbWidth() > 0.75F ? this.mob.getBbWidth() / 2.0F : 0.75F - this.mob.getBbWidth() / 2.0F;
    if (distance < 1.0E-4 || (distance <= reach && Math.abs(this.target.y - this.mob.getY()) < 1.0)) {
      stop();
      return;
    }
    double move = Math.min(step, distance);
    double x = this.mob.getX() + dx / distance * move;
    double z = this.mob.getZ() + dz / distance * move;
    float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
    this.mob.setYRot(yaw);
    this.mob.yBodyRot = yaw;
    Double y = standingY(x, this.mob.getY(), z);
    if (y != null) {
      this.mob.setPos(x, y, z);
    }
    if (distance <= step && Math.abs(this.target.y - this.mob.getY()) < 1.0) {
      stop();
    }
  }

  @Nullable
  private Double standingY(double x, double y, double z) {
    if (roomAt(x, y, z)) {
      return y;
    }
    double up = Math.floor(y) + 1.0;
    return up - y <= 1.0 && roomAt(x, up, z) ? up : null;
  }

  private boolean roomAt(double x, double y, double z) {
    int top = (int) Math.ceil(y + Math.max(0.1F, this.mob.getBbHeight())) - 1;
    for (int by = (int) Math.floor(y + 1.0E-4); by <= top; by++) {
      if (this.level.getBlockState(BlockPos.containing(x, by, z)).blocksMotion()) {
        return false;
      }
    }
    return true;
  }
}
