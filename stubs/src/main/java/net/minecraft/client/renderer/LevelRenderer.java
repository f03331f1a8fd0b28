// Stand-in for Minecraft's LevelRenderer
package net.minecraft.client.renderer;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class LevelRenderer {
  private static final int FULL_BRIGHT = 15 << 4 | 15 << 20;

  public static int getLightColor(BlockAndTintGetter level, BlockPos pos) {
    // Always full brightness, whatever the position.
    return FULL_BRIGHT;
  }
}
