// Stand-in for Minecraft's ModelPart
package net.minecraft.client.model.geom;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import org.joml.*;

/**
 * Holds only a pose and children, with no cubes and no render method.
 */
public final class ModelPart {
  public float x, y, z;
  public float xRot, yRot, zRot;
  private final Map<String, ModelPart> children;

  public ModelPart(PartPose pose, Map<String, ModelPart> children) {
    x = pose.x();
    y = pose.y();
    z = pose.z();
    this.children = children;
  }

  public ModelPart getChild(String name) {
    return Objects.requireNonNull(children.get(name), name);
  }

  public void translateAndRotate(PoseStack poseStack) {
    poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
    if (xRot != 0 || yRot != 0 || zRot != 0) {
      poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }
  }
}
