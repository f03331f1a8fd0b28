// Stand-in for Minecraft's PartPose
package net.minecraft.client.model.geom;

public final class PartPose {
  public final float x, y, z;
  public final float xRot, yRot, zRot;

  private PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
    this.x = x;
    this.y = y;
    this.z = z;
    this.xRot = xRot;
    this.yRot = yRot;
    this.zRot = zRot;
  }

  public static PartPose offset(float x, float y, float z) {
    return new PartPose(x, y, z, 0, 0, 0);
  }
}
