// Stand-in for Minecraft's LevelRenderer
package net.minecraft.client.renderer;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class LevelRenderer {
    /** Block light 15 and sky light 15, packed as the game packs them. */
    private static final int FULL_BRIGHT = 15 << 4 | 15 << 20;

    public static int getLightColor(BlockAndTintGetter level, BlockPos pos) {
        return FULL_BRIGHT;
    }
}
