// Stand-in for Minecraft's LevelReader: a readable world of blocks and block entities.
package net.minecraft.world.level;

public interface LevelReader extends BlockAndTintGetter {}
