package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.AnimatedVessels;
import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.BodySlot;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The vessel's pivots: head, chest, waist, one per arm slot and the two
 * legs, placed as on the {@link AssemblyStandRenderer}. The model has no
 * cubes of its own; the {@link VesselRenderer} draws each fitted part at
 * its pivot. The model only moves them: the head follows the look, the
 * legs swing while walking and the working arm swings when it strikes or
 * works.
 */
public class VesselModel extends EntityModel<AnimatedVessel> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(AnimatedVessels.id("animated_vessel"), "main");

    private static final float DEGREES = (float) Math.PI / 180f;
    /** Leg swing per block walked, and how far the legs swing, in radians. */
    private static final float STRIDE_RATE = 0.6662f;
    private static final float STRIDE_REACH = 1.4f;
    /** How far the working arm lifts at the height of its swing, in radians. */
    private static final float SWING_REACH = 1.6f;

    // Part pivots, in model pixels; the same as on the stand.
    private static final float NECK_Y = 7.0f;
    private static final float CHEST_Y = 7.0f;
    private static final float WAIST_Y = 14.0f;
    private static final float LEG_X = 2.0f;
    private static final float LEG_Y = 17.0f;

    private final ModelPart head;
    private final ModelPart chest;
    private final ModelPart waist;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;
    private final Map<BodySlot, ModelPart> arms = new EnumMap<>(BodySlot.class);

    public VesselModel(ModelPart root) {
        this.head = root.getChild("head");
        this.chest = root.getChild("chest");
        this.waist = root.getChild("waist");
        this.leftLeg = root.getChild("left_leg");
        this.rightLeg = root.getChild("right_leg");
        for (BodySlot arm : BodySlot.arms()) {
            arms.put(arm, root.getChild(arm.id()));
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.offset(0f, NECK_Y, 0f));
        root.addOrReplaceChild("chest", CubeListBuilder.create(), PartPose.offset(0f, CHEST_Y, 0f));
        root.addOrReplaceChild("waist", CubeListBuilder.create(), PartPose.offset(0f, WAIST_Y, 0f));
        root.addOrReplaceChild("left_leg", CubeListBuilder.create(), PartPose.offset(-LEG_X, LEG_Y, 0f));
        root.addOrReplaceChild("right_leg", CubeListBuilder.create(), PartPose.offset(LEG_X, LEG_Y, 0f));
        for (BodySlot arm : BodySlot.arms()) {
            root.addOrReplaceChild(arm.id(), CubeListBuilder.create(),
                    PartPose.offset(ArmLayout.x(arm), ArmLayout.y(arm), ArmLayout.z(arm)));
        }
        // No cubes, so the texture size is never used.
        return LayerDefinition.create(mesh, 16, 16);
    }

    @Override
    public void setupAnim(AnimatedVessel vessel, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        head.yRot = netHeadYaw * DEGREES;
        head.xRot = headPitch * DEGREES;

        float stride = (float) Math.cos(limbSwing * STRIDE_RATE) * STRIDE_REACH * limbSwingAmount;
        leftLeg.xRot = stride;
        rightLeg.xRot = -stride;

        for (BodySlot arm : BodySlot.arms()) {
            // A shoulder arm leans out further when the arm below it is filled.
            BodySlot below = ArmLayout.armBelow(arm);
            boolean crowded = below != null && !vessel.getPartStack(below).isEmpty();
            ModelPart part = arms.get(arm);
            part.zRot = ArmLayout.lean(arm, crowded);
            part.xRot = 0f;
        }
        if (attackTime > 0f) {
            // Up and forward, then back down, over one swing.
            arms.get(vessel.getWorkingArm()).xRot = -(float) Math.sin(attackTime * Math.PI) * SWING_REACH;
        }
    }

    /** Nothing of its own to draw: the renderer draws the parts at these pivots. */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                               int color) {}

    /** The pivot of a body slot other than the legs. */
    public ModelPart pivot(BodySlot slot) {
        return switch (slot) {
            case HEAD -> head;
            case CHEST -> chest;
            case WAIST -> waist;
            case LEG -> throw new IllegalArgumentException("legs have two pivots, see leg()");
            default -> arms.get(slot);
        };
    }

    /** One leg's pivot: the right one is drawn mirrored. */
    public ModelPart leg(boolean right) {
        return right ? rightLeg : leftLeg;
    }
}
