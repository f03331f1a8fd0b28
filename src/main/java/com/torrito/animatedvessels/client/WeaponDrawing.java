/*
 * Draws a held weapon stack into a caller's pose: it turns the pose -90 degrees about X and 180
 * about Y, shifts it, then renders the stack with the left- or right-hand third-person display
 * context, passing left on as the left-hand flag.
 */
package com.torrito.animatedvessels.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Shared third-person weapon drawing: turns and shifts the pose, then
 *  renders the item with the matching hand's display context. */
public final class WeaponDrawing {
    public static void draw(final PoseStack pose, final MultiBufferSource buffers,
                            final ItemStack weapon, final boolean left,
                            @Nullable final LivingEntity holder,
                            @Nullable final Level level, final int light, final int seed) {
        // The push and pop bracket every change, so the caller gets its pose back exactly as it
        // was.
        pose.pushPose();
        pose.mulPose(Axis.XP.rotationDegrees(-90f));
        pose.mulPose(Axis.YP.rotationDegrees(180f));
        // This applies after both turns, so the offset is measured along the rotated axes.
        pose.translate(0f, 0.09f, -0.47f);
        Minecraft.getInstance().getItemRenderer().renderStatic(holder, weapon,
                left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND
                        : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                left, pose, buffers, level, light, OverlayTexture.NO_OVERLAY, seed);
        pose.popPose();
    }

    private WeaponDrawing() {
    }
}
