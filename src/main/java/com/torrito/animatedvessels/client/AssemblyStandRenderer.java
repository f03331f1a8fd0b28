/*
 * Draws the partly built vessel on an assembly stand as a block-entity renderer. render sets up
 * one pose that places the model on the stand's pad, turns it to the block's facing, flips it and
 * scales it. It then calls drawPass twice: first the material shell on the block atlas, then the
 * frame texture plus arm-mount tabs. Last, it draws the tool each arm part holds. Arm slots are
 * placed by ArmLayout and the other slots by fixed pivots, so the arms and their tools share the
 * same joint position and lean.
 */
package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.block.AssemblyStandBlock;
import com.torrito.animatedvessels.block.AssemblyStandBlockEntity;
import com.torrito.animatedvessels.item.VesselPartItem;
import com.torrito.animatedvessels.part.ArmTool;
import com.torrito.animatedvessels.part.BodySlot;
import com.torrito.animatedvessels.part.PartData;
import com.torrito.animatedvessels.part.PartType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** Draws the vessel being built on the {@link AssemblyStandBlock}. */
public class AssemblyStandRenderer implements BlockEntityRenderer<AssemblyStandBlockEntity> {

    /** Model scale on the stand. */
    private static final float SCALE = 0.8f;
    /** One pixel on the model, in blocks. */
    private static final float PIXEL = 1.0f / 16f;
    /** The stand's pad top, in blocks. */
    private static final float PAD_HEIGHT = 3f / 16f;
    /** Offset toward the model's front, in blocks. */
    private static final float FORWARD = 0.0625f;

    /** Feet offset, in model units. */
    private static final float FEET = 1.5f;
    // Part pivots, in model pixels.
    private static final float[] HEAD_PIVOT = {0.0f, 7.0f};
    private static final float[] CHEST_PIVOT = {0.0f, 7.0f};
    private static final float[] WAIST_PIVOT = {0.0f, 14.0f};
    /**
     * Pivots are {x, y} in model pixels, with z left at zero; the leg x is used on both sides, at
     * -2 and +2.
     */
    private static final float[] LEG_PIVOT = {2.0f, 17.0f};

    /**
     * Nothing is kept from the context; all state is read from the block entity at render time.
     */
    public AssemblyStandRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(AssemblyStandBlockEntity stand, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Level level = stand.getLevel();
        // An empty stand draws nothing, and a null level also ends early because the light lookup
        // needs it.
        if (level == null || stand.filledSlots() == 0) {
            return;
        }
        // Light is sampled at the block above the stand, where the model stands, rather than at
        // the stand's own position.
        int light = LevelRenderer.getLightColor(level, stand.getBlockPos().above());
        BlockState state = stand.getBlockState();
        // A state without FACING falls back to north.
        Direction facing = state.hasProperty(AssemblyStandBlock.FACING)
                ? state.getValue(AssemblyStandBlock.FACING)
                : Direction.NORTH;

        poseStack.pushPose();
        poseStack.translate(0.5f, PAD_HEIGHT, 0.5f);
        // Rotating by 180 minus the facing's yaw turns the model to the block's facing, and the
        // next step shifts it by FORWARD along its own z axis.
        poseStack.mulPose(Axis.YP.rotationDegrees(180 - facing.toYRot()));
        poseStack.translate(0, 0, -FORWARD);
        // The 180-degree roll about Z turns both x and y over, so the model's y axis, in which
        // larger values sit lower (head pivot 7, legs 17), points down.
        poseStack.mulPose(Axis.ZP.rotationDegrees(180f));
        poseStack.scale(SCALE, SCALE, SCALE);
        // Applied after scaling, -FEET moves 1.5 × 0.8 = 1.2 blocks along the flipped y axis,
        // lifting the model origin above the pad.
        poseStack.translate(0, -FEET, 0);

        // Shell and frame use different textures, so each pass gets its own buffer.
        var blockBuffer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(InventoryMenu.BLOCK_ATLAS));
        drawPass(poseStack, blockBuffer, stand, light, true);
        var frameBuffer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(VesselRenderer.FRAME_TEXTURE));
        drawPass(poseStack, frameBuffer, stand, light, false);

        // Tools held by arm parts.
        for (BodySlot arm : BodySlot.arms()) {
            ItemStack armPart = stand.getPart(arm);
            ItemStack weapon = ArmTool.of(armPart);
            // A tool is drawn only when the slot holds an actual ARM part and ArmTool finds a
            // non-empty tool on it.
            if (VesselPartItem.typeOf(armPart) != PartType.ARM || weapon.isEmpty()) {
                continue;
            }
            BodySlot below = ArmLayout.armBelow(arm);
            // This crowded test matches the one in drawPass, so the tool takes the same lean as
            // the arm it belongs to.
            boolean crowded = below != null && !stand.getPart(below).isEmpty();
            poseStack.pushPose();
            poseStack.translate(ArmLayout.x(arm) * PIXEL, ArmLayout.y(arm) * PIXEL, ArmLayout.z(arm) * PIXEL);
            poseStack.mulPose(Axis.ZP.rotation(ArmLayout.lean(arm, crowded)));
            // The last argument, the packed block position cut to int plus the arm ordinal,
            // differs for each arm on one stand; for ordinal 4 it is (int) P + 4.
            WeaponDrawing.draw(poseStack, bufferSource, weapon, arm.isLeftSide(), null, level,
                    light, (int) stand.getBlockPos().asLong() + arm.ordinal());
            poseStack.popPose();
        }
        // Pops the pose pushed before the setup transforms; each push inside the loop is popped
        // before this.
        poseStack.popPose();
    }

    @Override
    public AABB getRenderBoundingBox(AssemblyStandBlockEntity stand) {
        // The vessel and its tools reach past the stand's own block.
        BlockPos pos = stand.getBlockPos();
        // The box reaches one block past the stand on each horizontal side and two blocks up, a
        // 3×2×3 region, so the vessel and its tools stay drawn when they extend beyond the stand
        // block.
        return new AABB(pos.getX() - 1, pos.getY(), pos.getZ() - 1,
                pos.getX() + 2, pos.getY() + 2, pos.getZ() + 2);
    }

    /**
     * One draw pass: the material shell on the block atlas, or the frame
     * on the frame texture.
     */
    private static void drawPass(PoseStack poseStack, VertexConsumer buffer,
                                  AssemblyStandBlockEntity stand, int light, boolean materialPass) {
        for (BodySlot slot : BodySlot.values()) {
            ItemStack part = stand.getPart(slot);
            PartType type = VesselPartItem.typeOf(part);
            // Every slot is visited, and slots whose stack has no part type are skipped.
            if (type == null) {
                continue;
            }
            // Only the material pass looks up a sprite; the frame pass hands null to VesselBoxes.
            TextureAtlasSprite sprite = materialPass ? VesselBoxes.spriteFor(PartData.get(part)) : null;
            float[][] boxes = VesselShapes.of(type);
            // Arm slots get ArmLayout's joint offset and a lean about Z; other slots are only
            // translated to a fixed pivot.
            if (slot.isArm()) {
                // A shoulder arm leans out further when the arm below it is filled.
                BodySlot below = ArmLayout.armBelow(slot);
                boolean crowded = below != null && !stand.getPart(below).isEmpty();
                poseStack.pushPose();
                poseStack.translate(ArmLayout.x(slot) * PIXEL, ArmLayout.y(slot) * PIXEL,
                        ArmLayout.z(slot) * PIXEL);
                poseStack.mulPose(Axis.ZP.rotation(ArmLayout.lean(slot, crowded)));
                VesselBoxes.draw(poseStack.last(), buffer, boxes, slot.isLeftSide(), sprite,
                        light, OverlayTexture.NO_OVERLAY, 3);
                poseStack.popPose();
            } else {
                switch (slot) {
                    // Torso parts are drawn once and unmirrored at their pivot.
                    case HEAD -> drawAt(poseStack, buffer, HEAD_PIVOT[0], HEAD_PIVOT[1], boxes, false, sprite, light);
                    case CHEST -> drawAt(poseStack, buffer, CHEST_PIVOT[0], CHEST_PIVOT[1], boxes, false, sprite, light);
                    case WAIST -> drawAt(poseStack, buffer, WAIST_PIVOT[0], WAIST_PIVOT[1], boxes, false, sprite, light);
                    case LEG -> {
                        // One LEG part yields two legs: the same boxes at x -2 and mirrored at +2.
                        drawAt(poseStack, buffer, -LEG_PIVOT[0], LEG_PIVOT[1], boxes, false, sprite, light);
                        drawAt(poseStack, buffer, LEG_PIVOT[0], LEG_PIVOT[1], boxes, true, sprite, light);
                    }
                    // Any other non-arm slot draws nothing.
                    default -> {}
                }
            }
        }
        if (!materialPass) {
            // Arm-mount tabs, drawn in the frame pass only.
            for (BodySlot arm : BodySlot.arms()) {
                BodySlot torso = arm.mountedOn();
                // An arm slot with no torso slot to mount on gets no tab.
                if (torso == null) {
                    continue;
                }
                PartData torsoData = PartData.get(stand.getPart(torso));
                // A tab shows only when the torso part's data has at least this arm's mount number
                // of mounts; for example, a torso with 1 mount shows the tab for mount 1 but not
                // mount 2, and null data shows none.
                if (torsoData == null || torsoData.armMounts() < arm.mountNumber()) {
                    continue;
                }
                poseStack.pushPose();
                poseStack.translate(ArmLayout.x(arm) * PIXEL, ArmLayout.y(arm) * PIXEL, ArmLayout.z(arm) * PIXEL);
                // Tabs are only translated to the arm joint, not leaned; a waist torso gets its
                // own tab shape.
                VesselBoxes.draw(poseStack.last(), buffer, VesselShapes.armMount(torso == BodySlot.WAIST),
                        arm.isLeftSide(), null, light, OverlayTexture.NO_OVERLAY, 3);
                poseStack.popPose();
            }
        }
    }

    /**
     * Translates in x and y only, keeping the part on the model's center plane.
     */
    private static void drawAt(PoseStack poseStack, VertexConsumer buffer, float pivotX, float pivotY,
                                float[][] boxes, boolean mirror, TextureAtlasSprite sprite, int light) {
        poseStack.pushPose();
        poseStack.translate(pivotX * PIXEL, pivotY * PIXEL, 0);
        VesselBoxes.draw(poseStack.last(), buffer, boxes, mirror, sprite, light,
                OverlayTexture.NO_OVERLAY, 3);
        poseStack.popPose();
    }
}
