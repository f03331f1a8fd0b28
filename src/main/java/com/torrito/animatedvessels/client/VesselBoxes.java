package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.part.PartData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Draws {@link VesselShapes} boxes as quads. A box is drawn either as the
 * material shell, on the texture block's sprite in the block atlas, or as
 * the frame, on the whole frame texture. Shared by the
 * {@link AssemblyStandRenderer} and the {@link VesselRenderer}.
 */
public final class VesselBoxes {

    /** One pixel on the model, in blocks. */
    private static final float PIXEL = 1.0f / 16f;
    /** Sprite texels across a block sprite: one texel per model pixel. */
    private static final float SPRITE_TEXELS = 16f;
    /** The block a part without data is drawn in. */
    private static final Block FALLBACK_BLOCK = Blocks.SMOOTH_STONE;

    // The six faces: the outward normal, then the four corners in
    // counter-clockwise order seen from outside, each corner as
    // {x, y, z} picks of 0 (the box's min) or 1 (its max).
    private static final int[][] NORMALS = {
            {1, 0, 0}, {-1, 0, 0}, {0, 0, 1}, {0, 0, -1}, {0, 1, 0}, {0, -1, 0}};
    private static final int[][][] CORNERS = {
            {{1, 0, 0}, {1, 1, 0}, {1, 1, 1}, {1, 0, 1}},
            {{0, 0, 1}, {0, 1, 1}, {0, 1, 0}, {0, 0, 0}},
            {{0, 0, 1}, {1, 0, 1}, {1, 1, 1}, {0, 1, 1}},
            {{1, 0, 0}, {0, 0, 0}, {0, 1, 0}, {1, 1, 0}},
            {{0, 1, 0}, {0, 1, 1}, {1, 1, 1}, {1, 1, 0}},
            {{0, 0, 0}, {1, 0, 0}, {1, 0, 1}, {0, 0, 1}}};
    /** The axes a face's texture runs along: {u axis, v axis}, 0 = x, 1 = y, 2 = z. */
    private static final int[][] UV_AXES = {{2, 1}, {2, 1}, {0, 1}, {0, 1}, {0, 2}, {0, 2}};
    /** Face index of the top (facing up the model, -y) and of the bottom. */
    private static final int TOP = 5;
    private static final int BOTTOM = 4;

    /** The particle sprite of the part's texture block's model, or of the fallback block's when there is no data. */
    public static TextureAtlasSprite spriteFor(@Nullable PartData data) {
        Block block = data != null ? data.textureBlock() : FALLBACK_BLOCK;
        return Minecraft.getInstance().getBlockRenderer().getBlockModel(block.defaultBlockState()).getParticleIcon();
    }

    /**
     * Draws every face of every box, in model pixels from the pose's origin.
     * Mirrored boxes are flipped in x (and wound the other way round, so they
     * still face out). With a sprite, a face shows a window of the sprite as
     * large as the face; without one, it shows the whole frame texture.
     * Side faces are darkened by {@code shade} tenths, the bottom by twice that.
     */
    public static void draw(PoseStack.Pose pose, VertexConsumer buffer, float[][] boxes, boolean mirror,
                            @Nullable TextureAtlasSprite sprite, int light, int overlay, int shade) {
        for (float[] box : boxes) {
            for (int face = 0; face < NORMALS.length; face++) {
                drawFace(pose, buffer, box, face, mirror, sprite, light, overlay, colorOf(face, shade));
            }
        }
    }

    private static void drawFace(PoseStack.Pose pose, VertexConsumer buffer, float[] box, int face,
                                 boolean mirror, @Nullable TextureAtlasSprite sprite, int light,
                                 int overlay, int color) {
        int[] normal = NORMALS[face];
        float side = mirror ? -1f : 1f;
        for (int i = 0; i < 4; i++) {
            // A mirrored face runs its corners backwards to keep facing out.
            int[] corner = CORNERS[face][mirror ? 3 - i : i];
            float[] at = new float[3];
            for (int axis = 0; axis < 3; axis++) {
                at[axis] = box[axis + 3 * corner[axis]];
            }
            float u = fraction(box, at, UV_AXES[face][0], sprite != null);
            float v = fraction(box, at, UV_AXES[face][1], sprite != null);
            buffer.addVertex(pose, side * at[0] * PIXEL, at[1] * PIXEL, at[2] * PIXEL)
                    .setColor(color)
                    .setUv(sprite != null ? sprite.getU(u) : u, sprite != null ? sprite.getV(v) : v)
                    .setOverlay(overlay)
                    .setLight(light)
                    .setNormal(pose, side * normal[0], normal[1], normal[2]);
        }
    }

    /**
     * How far along the box a corner is on one axis, as a texture fraction:
     * in sprite texels from the box's edge, or across the whole texture.
     */
    private static float fraction(float[] box, float[] at, int axis, boolean onSprite) {
        float along = at[axis] - box[axis];
        if (onSprite) {
            return Math.min(1f, along / SPRITE_TEXELS);
        }
        float size = box[axis + 3] - box[axis];
        return size > 0 ? along / size : 0f;
    }

    /** Opaque grey: full for the top, darker for the sides and darkest for the bottom. */
    private static int colorOf(int face, int shade) {
        float dim = face == TOP ? 0f : face == BOTTOM ? 0.2f * shade : 0.1f * shade;
        int grey = Math.round(255 * Math.max(0f, 1f - dim));
        return 0xFF000000 | grey << 16 | grey << 8 | grey;
    }

    private VesselBoxes() {}
}
