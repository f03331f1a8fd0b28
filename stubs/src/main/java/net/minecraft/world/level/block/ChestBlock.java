// Stand-in for Minecraft's ChestBlock
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

/**
 * No facing, chest type or waterlogged state and no use handler, so clicking passes instead of
 * opening a chest menu as in Minecraft.
 */
public class ChestBlock extends Block implements EntityBlock {
  public ChestBlock(Properties properties) {
    super(properties);
  }

  public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
    return new ChestBlockEntity(pos, state);
  }

  protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
    if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof Container container) {
      Containers.dropContents(level, pos, container);
    }
    super.onRemove(state, level, pos, newState, movedByPiston);
  }
}
