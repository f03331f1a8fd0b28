// Stand-in for Blaze3D's VertexConsumer
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
  VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z);

  VertexConsumer setUv(float u, float v);

  /**
   * Drops the colour here, as the other defaults below drop their values; Blaze3D's VertexConsumer
   * passes each one on to the vertex.
   */
  default VertexConsumer setColor(int color) {
    return this;
  }

  default VertexConsumer setOverlay(int overlay) {
    return this;
  }

  default VertexConsumer setLight(int light) {
    return this;
  }

  default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
    return this;
  }
}
