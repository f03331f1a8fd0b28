// Stand-in for Minecraft's BlockAndTintGetter: a block getter that renderers read light from.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
