// Stand-in for Minecraft's BushBlock
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class BushBlock extends Block {
  public BushBlock(Properties properties) {
    super(properties);
  }

  protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
    return state.is(BlockTags.DIRT) || state.is(Blocks.FARMLAND);
  }

  /**
   * Skips NeoForge's canSustainPlant soil hook.
   */
  protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
    BlockPos below = pos.below();
    return mayPlaceOn(level.getBlockState(below), level, below);
  }
}
