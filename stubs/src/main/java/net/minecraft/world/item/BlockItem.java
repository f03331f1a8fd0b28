// Stand-in for Minecraft's BlockItem
package net.minecraft.world.item;

import javax.annotation.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockItem extends Item {
  private final Block block;

  public BlockItem(Block block, Item.Properties properties) {
    super(properties);
    this.block = block;
    BY_BLOCK.putIfAbsent(block, this);
  }

  public Block getBlock() { return block; }

  @Override
  public String getDescriptionId() { return block.getDescriptionId(); }

  @Override
  public InteractionResult useOn(UseOnContext context) {
    return place(new BlockPlaceContext(context));
  }

  /**
   * Unlike Minecraft, places with no sound or game event and copies no block-entity data or
   * block-state components from the stack.
   */
  public InteractionResult place(BlockPlaceContext context) {
    if (!context.canPlace()) return InteractionResult.FAIL;
    BlockState state = block.getStateForPlacement(context);
    Level level = context.getLevel();
    if (state == null || !state.canSurvive(level, context.getClickedPos())) return InteractionResult.FAIL;
    if (level.isClientSide) return InteractionResult.SUCCESS;
    if (!level.setBlock(context.getClickedPos(), state, Block.UPDATE_ALL_IMMEDIATE)) return InteractionResult.FAIL;
    BlockState placed = level.getBlockState(context.getClickedPos());
    @Nullable Player player = context.getPlayer();
    ItemStack stack = context.getItemInHand();
    if (placed.is(state.getBlock())) placed.getBlock().setPlacedBy(level, context.getClickedPos(), placed, player, stack);
    stack.consume(1, player);
    return InteractionResult.CONSUME;
  }
}
