// Stand-in for Minecraft's LivingEntityRenderer
package net.minecraft.client.renderer.entity;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import com.mojang.math.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
    implements RenderLayerParent<T, M> {
  protected M model;
  protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

  protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
    super(context);
    this.model = model;
  }

  public final boolean addLayer(RenderLayer<T, M> layer) {
    return layers.add(layer);
  }

  @Override
  public M getModel() {
    return model;
  }

  @Override
  public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack,
           MultiBufferSource bufferSource, int packedLight) {
    poseStack.pushPose();
    float bodyRot = Mth.rotLerp(partialTick, entity.yBodyRotO, entity.yBodyRot);
    float netHeadYaw = Mth.rotLerp(partialTick, entity.yHeadRotO, entity.yHeadRot) - bodyRot;
    float headPitch = Mth.lerp(partialTick, entity.xRotO, entity.getXRot());
    float ageInTicks = entity.tickCount + partialTick;
    // Orientation skips the death tilt, sleeping and other pose rotations that the real renderer
    // applies, and prepareMobModel is never called.
    poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - bodyRot));
    poseStack.scale(-1.0F, -1.0F, 1.0F);
    float scale = entity.getScale();
    poseStack.scale(scale, scale, scale);
    poseStack.translate(0.0F, -1.501F, 0.0F);
    float walkSpeed = Math.min(1.0F, entity.walkAnimation.speed(partialTick));
    float walkPosition = entity.walkAnimation.position(partialTick);
    model.attackTime = entity.getAttackAnim(partialTick);
    model.setupAnim(entity, walkPosition, walkSpeed, ageInTicks, netHeadYaw, headPitch);
    // There is no translucent or outline variant for invisible or glowing entities as in the real
    // renderer.
    model.renderToBuffer(poseStack, bufferSource.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity))),
        packedLight, getOverlayCoords(entity, 0.0F), -1);
    for (RenderLayer<T, M> layer : layers) {
      layer.render(poseStack, bufferSource, packedLight, entity, walkPosition, walkSpeed, partialTick,
          ageInTicks, netHeadYaw, headPitch);
    }
    poseStack.popPose();
    super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
  }

  public static int getOverlayCoords(LivingEntity entity, float whiteness) {
    return (int) (whiteness * 15.0F) | (entity.hurtTime > 0 || entity.deathTime > 0 ? 3 : 10) << 16;
  }
}
