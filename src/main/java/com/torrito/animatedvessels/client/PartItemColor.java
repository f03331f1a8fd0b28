package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.part.PartData;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.EmptyBlockGetter;

/** Tints a part item toward the map color of its texture block. Only tint index 0 is
 *  colored. */
public class PartItemColor implements ItemColor {
    /** Uncolored white, for every tint index other than 0. */
    private static final int UNTINTED = 0xFFFFFFFF;
    /** The fallback when the item has no part data or the block has no map color. */
    private static final int PLAIN_GREY = 0xFFB8B8B8;

    @Override
    public int getColor(ItemStack stack, int tintIndex) {
        if (tintIndex != 0) return UNTINTED;
        PartData data = PartData.get(stack);
        if (data == null) return PLAIN_GREY;
        // Asked with an empty block getter at the origin, so only the block's default state
        // decides the color.
        int rgb = data.textureBlock().defaultBlockState().getMapColor(EmptyBlockGetter.INSTANCE, BlockPos.ZERO).col;
        // A map color of 0 counts as having none.
        if (rgb == 0) return PLAIN_GREY;
        // Forces full alpha; the map color carries only RGB.
        return 0xFF000000 | brighten(rgb);
    }

    /** Scales each channel by 1.25 and adds 16, capped at 255, so the tint reads lighter
     *  than the raw map color. */
    private static int brighten(int rgb) {
        // A channel of 100 becomes 125 + 16 = 141; 200 becomes 266 and is capped to 255.
        int r = Math.min(255, (int) (((rgb >> 16) & 0xFF) * 1.25f) + 16);
        int g = Math.min(255, (int) (((rgb >> 8) & 0xFF) * 1.25f) + 16);
        int b = Math.min(255, (int) ((rgb & 0xFF) * 1.25f) + 16);
        return (r << 16) | (g << 8) | b;
    }
}
