// Stand-in for Blaze3D's PoseStack
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
  private final Deque<Pose> poses = new ArrayDeque<>(List.of(new Pose(new Matrix4f())));

  public void translate(float x, float y, float z) {
    last().pose.translate(x, y, z);
  }

  public void scale(float x, float y, float z) {
    last().pose.scale(x, y, z);
  }

  public void mulPose(Quaternionf rotation) {
    last().pose.rotate(rotation);
  }

  public void pushPose() {
    poses.push(new Pose(new Matrix4f(last().pose)));
  }

  public void popPose() {
    poses.pop();
  }

  public Pose last() {
    return poses.peek();
  }

  /**
   * Holds only the position matrix; Blaze3D's Pose also carries a normal matrix, which its scale
   * and mulPose update.
   */
  public record Pose(Matrix4f pose) {
  }
}
