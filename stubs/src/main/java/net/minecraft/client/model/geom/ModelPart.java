// Stand-in for Minecraft's ModelPart
package net.minecraft.client.model.geom;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import org.joml.*;

public final class ModelPart {
  public float x, y, z;
  public float xRot, yRot, zRot;
  private final Map<String, ModelPart> children;

  public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
    this.children = children;
  }

  public ModelPart getChild(String name) {
    ModelPart child = children.get(name);
    if (child == null) {
      throw new NoSuchElementException("Can't find part " + name);
    }
    return child;
  }

  public void loadPose(PartPose pose) {
    x = pose.x;
    y = pose.y;
    z = pose.z;
    xRot = pose.xRot;
    yRot = pose.yRot;
    zRot = pose.zRot;
  }

  public void translateAndRotate(PoseStack poseStack) {
    poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
    if (xRot != 0 || yRot != 0 || zRot != 0) {
      poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }
  }

  public static final class Cube {
  }
}
