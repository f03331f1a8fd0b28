// Stand-in for Minecraft's BlockEntityRenderer (with NeoForge's render bounding box).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;

public interface BlockEntityRenderer<T extends BlockEntity> {
  void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
        int packedLight, int packedOverlay);

  default AABB getRenderBoundingBox(T blockEntity) {
    BlockPos pos = blockEntity.getBlockPos();
    return new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
  }
}
