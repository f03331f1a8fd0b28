// Stand-in for Blaze3D's PoseStack
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
  private final Deque<Pose> poses = new ArrayDeque<>();

  public PoseStack() {
    poses.push(new Pose(new Matrix4f(), new Matrix3f()));
  }

  public void translate(float x, float y, float z) {
    poses.peek().pose.translate(x, y, z);
  }

  public void scale(float x, float y, float z) {
    Pose last = poses.peek();
    last.pose.scale(x, y, z);
    if (x != y || y != z) {
      last.normal.scale(1 / x, 1 / y, 1 / z);
    } else if (x < 0) {
      last.normal.scale(-1);
    }
  }

  public void mulPose(Quaternionf rotation) {
    Pose last = poses.peek();
    last.pose.rotate(rotation);
    last.normal.rotate(rotation);
  }

  public void pushPose() {
    Pose last = poses.peek();
    poses.push(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
  }

  public void popPose() {
    poses.pop();
  }

  public Pose last() {
    return poses.peek();
  }

  public static final class Pose {
    final Matrix4f pose;
    final Matrix3f normal;

    Pose(Matrix4f pose, Matrix3f normal) {
      this.pose = pose;
      this.normal = normal;
    }

    public Matrix4f pose() {
      return pose;
    }

    public Matrix3f normal() {
      return normal;
    }
  }
}
