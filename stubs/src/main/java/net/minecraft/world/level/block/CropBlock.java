// Stand-in for Minecraft's CropBlock
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class CropBlock extends BushBlock {
  public static final int MAX_AGE = 7;
  public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

  public CropBlock(Properties properties) {
    super(properties);
    registerDefaultState(stateDefinition.any().setValue(AGE, 0));
  }

  protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
    return state.is(Blocks.FARMLAND);
  }

  public int getAge(BlockState state) {
    return state.getValue(AGE);
  }

  public BlockState getStateForAge(int age) {
    return defaultBlockState().setValue(AGE, age);
  }

  public final boolean isMaxAge(BlockState state) {
    return getAge(state) >= MAX_AGE;
  }

  protected boolean isRandomlyTicking(BlockState state) {
    return !isMaxAge(state);
  }

  protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    // A fixed one-in-13 chance with no light check; Minecraft needs brightness of at least 9 and
    // scales the chance by the surrounding farmland and its moisture.
    if (!isMaxAge(state) && random.nextInt(13) == 0) {
      level.setBlock(pos, getStateForAge(getAge(state) + 1), Block.UPDATE_CLIENTS);
    }
  }

  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    builder.add(AGE);
  }
}
