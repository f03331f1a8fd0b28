// Stand-in for Blaze3D's VertexConsumer
package com.mojang.blaze3d.vertex;

import org.joml.*;

public interface VertexConsumer {
  VertexConsumer addVertex(float x, float y, float z);

  VertexConsumer setColor(int red, int green, int blue, int alpha);

  VertexConsumer setUv(float u, float v);

  VertexConsumer setUv1(int u, int v);

  VertexConsumer setUv2(int u, int v);

  VertexConsumer setNormal(float x, float y, float z);

  default VertexConsumer setColor(int color) {
    return setColor(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF, color >>> 24);
  }

  default VertexConsumer setOverlay(int overlay) {
    return setUv1(overlay & 0xFFFF, overlay >> 16 & 0xFFFF);
  }

  default VertexConsumer setLight(int light) {
    return setUv2(light & 0xFFFF, light >> 16 & 0xFFFF);
  }

  default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
    Vector3f at = pose.pose().transformPosition(x, y, z, new Vector3f());
    return addVertex(at.x(), at.y(), at.z());
  }

  default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
    Vector3f normal = pose.normal().transform(x, y, z, new Vector3f()).normalize();
    return setNormal(normal.x(), normal.y(), normal.z());
  }
}
