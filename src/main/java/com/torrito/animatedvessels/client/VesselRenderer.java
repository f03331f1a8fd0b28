/*
 * Draws a vessel's fitted parts over its posed model through one render layer, while the base
 * model itself uses the frame texture. The layer runs two passes over the same part boxes: first
 * each part's material shell with a sprite picked from its part data on the block atlas, then the
 * frame texture over the same boxes plus the arm-mount tabs. After both passes it draws each arm's
 * tool. Every piece pushes the pose stack, applies a model pivot or arm offset, draws, and pops,
 * so no transform carries over to the next piece.
 */
package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.AnimatedVessels;
import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.BodySlot;
import com.torrito.animatedvessels.part.PartData;
import com.torrito.animatedvessels.part.PartType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Draws an {@link AnimatedVessel} the way the {@link AssemblyStandRenderer}
 * draws the vessel being built: the material pass, the frame pass with the
 * arm-mount tabs, and the arms' tools. Here the parts sit at the
 * {@link VesselModel}'s pivots, so they move with it, at the vessel's scale.
 */
public class VesselRenderer extends MobRenderer<AnimatedVessel, VesselModel> {
    /** The frame drawn over every part's material shell. */
    public static final ResourceLocation FRAME_TEXTURE = AnimatedVessels.id("textures/entity/vessel_frame.png");

    /**
     * Radius of the ground shadow in blocks, handed to the base renderer.
     */
    private static final float SHADOW_RADIUS = 0.4f;
    /** One pixel on the model, in blocks. */
    private static final float PIXEL = 1.0f / 16f;
    /** Face shading, as on the stand. */
    private static final int SHADE = 3;

    public VesselRenderer(EntityRendererProvider.Context context) {
        super(context, new VesselModel(context.bakeLayer(VesselModel.LAYER)), SHADOW_RADIUS);
        // Layers draw after the model is posed for the frame, so the pivots read inside the layer
        // already hold this frame's animation.
        addLayer(new PartsLayer(this));
    }

    @Override
    public ResourceLocation getTextureLocation(AnimatedVessel vessel) {
        // The texture does not depend on the vessel: every vessel gets the frame texture, whatever
        // parts it has.
        return FRAME_TEXTURE;
    }

    /** The fitted parts and tools, drawn in the posed model's space. */
    private static final class PartsLayer extends RenderLayer<AnimatedVessel, VesselModel> {

        PartsLayer(RenderLayerParent<AnimatedVessel, VesselModel> renderer) {
            super(renderer);
        }

        @Override
        public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                           AnimatedVessel vessel, float limbSwing, float limbSwingAmount, float partialTick,
                           float ageInTicks, float netHeadYaw, float headPitch) {
            VesselModel model = getParentModel();
            // The overlay carries the red hurt tint; the zero asks for no white flash.
            int overlay = LivingEntityRenderer.getOverlayCoords(vessel, 0f);
            // The material pass runs before the frame pass, so the frame is drawn over each part's
            // material shell.
            var blockBuffer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(InventoryMenu.BLOCK_ATLAS));
            drawPass(poseStack, blockBuffer, model, vessel, packedLight, overlay, true);
            var frameBuffer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(FRAME_TEXTURE));
            drawPass(poseStack, frameBuffer, model, vessel, packedLight, overlay, false);

            // Tools held by arm parts, swinging with their arm.
            for (BodySlot arm : BodySlot.arms()) {
                ItemStack weapon = vessel.toolOf(arm);
                if (weapon.isEmpty()) {
                    continue;
                }
                poseStack.pushPose();
                // The tool starts from the arm pivot's transform, so it follows that arm's swing.
                model.pivot(arm).translateAndRotate(poseStack);
                // The last argument is the entity id plus the arm's ordinal, so each arm of one
                // vessel passes a different value; id 40 with ordinal 3 gives 43.
                WeaponDrawing.draw(poseStack, bufferSource, weapon, arm.isLeftSide(), vessel, vessel.level(),
                        packedLight, vessel.getId() + arm.ordinal());
                poseStack.popPose();
            }
        }

        /**
         * One draw pass: the material shell on the block atlas, or the frame
         * on the frame texture with the arm-mount tabs.
         */
        private static void drawPass(PoseStack poseStack, VertexConsumer buffer, VesselModel model,
                                     AnimatedVessel vessel, int light, int overlay, boolean materialPass) {
            // A slot with no part type is empty and adds nothing to either pass.
            for (BodySlot slot : BodySlot.values()) {
                PartType type = vessel.getPartType(slot);
                if (type == null) {
                    continue;
                }
                PartData data = vessel.getPartData(slot);
                // The frame pass passes no sprite.
                TextureAtlasSprite sprite = materialPass ? VesselBoxes.spriteFor(data) : null;
                float[][] boxes = VesselShapes.of(type);
                // The leg slot holds a single part type but draws two legs from one shape, the
                // second copy with mirrored boxes.
                if (slot == BodySlot.LEG) {
                    drawAt(poseStack, buffer, model.leg(false), boxes, false, sprite, light, overlay);
                    drawAt(poseStack, buffer, model.leg(true), boxes, true, sprite, light, overlay);
                } else {
                    // Left-side slots mirror their boxes, because each shape is measured for the
                    // right side.
                    drawAt(poseStack, buffer, model.pivot(slot), boxes, slot.isLeftSide(), sprite, light, overlay);
                }
            }
            // The tabs belong to the frame pass only, so they never get a material shell.
            if (materialPass) {
                return;
            }
            // Arm-mount tabs sit at the arm joints, unturned.
            for (BodySlot arm : BodySlot.arms()) {
                // An arm that mounts on no torso slot has no tab to draw.
                BodySlot torso = arm.mountedOn();
                if (torso == null) {
                    continue;
                }
                PartData torsoData = vessel.getPartData(torso);
                // The tab shows only if the torso's part provides that mount; with armMounts 1, an
                // arm whose mountNumber is 2 is skipped and one whose mountNumber is 1 is drawn.
                if (torsoData == null || torsoData.armMounts() < arm.mountNumber()) {
                    continue;
                }
                poseStack.pushPose();
                // ArmLayout gives the joint in model pixels, and PIXEL turns that into blocks, so
                // 4 pixels becomes 0.25 blocks.
                poseStack.translate(ArmLayout.x(arm) * PIXEL, ArmLayout.y(arm) * PIXEL, ArmLayout.z(arm) * PIXEL);
                // A waist mount and a chest mount use different tab shapes, and the left-side tab
                // is mirrored.
                VesselBoxes.draw(poseStack.last(), buffer, VesselShapes.armMount(torso == BodySlot.WAIST),
                        arm.isLeftSide(), null, light, overlay, SHADE);
                poseStack.popPose();
            }
        }

        /**
         * Applies one pivot's translation and rotation, draws the boxes, then restores the stack
         * for the next part.
         */
        private static void drawAt(PoseStack poseStack, VertexConsumer buffer, ModelPart pivot, float[][] boxes,
                                   boolean mirror, TextureAtlasSprite sprite, int light, int overlay) {
            poseStack.pushPose();
            pivot.translateAndRotate(poseStack);
            VesselBoxes.draw(poseStack.last(), buffer, boxes, mirror, sprite, light, overlay, SHADE);
            poseStack.popPose();
        }
    }
}
