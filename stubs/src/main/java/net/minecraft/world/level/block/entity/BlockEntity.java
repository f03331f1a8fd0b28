// Stand-in for Minecraft's BlockEntity
package net.minecraft.world.level.block.entity;

import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public abstract class BlockEntity {
  private final BlockEntityType<?> type;
  @Nullable protected Level level;
  protected final BlockPos worldPosition;
  protected boolean remove;
  private BlockState blockState;

  public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
    this.type = type;
    this.worldPosition = pos.immutable();
    this.blockState = blockState;
  }

  public BlockEntityType<?> getType() { return type; }
  public BlockPos getBlockPos() { return worldPosition; }
  public BlockState getBlockState() { return blockState; }
  public void setBlockState(BlockState state) { blockState = state; }
  @Nullable public Level getLevel() { return level; }
  public void setLevel(Level level) { this.level = level; }
  public boolean isRemoved() { return remove; }
  public void setRemoved() { remove = true; }
  public void clearRemoved() { remove = false; }

  /**
   * Empty in this stub; Minecraft's setChanged marks the chunk as needing a save and updates
   * comparator output next to the block.
   */
  public void setChanged() {
  }

  protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
  }

  protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
  }

  public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
    CompoundTag tag = new CompoundTag();
    saveAdditional(tag, registries);
    return tag;
  }

  public final CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
    CompoundTag tag = saveWithoutMetadata(registries);
    tag.putString("id", BlockEntityType.getKey(type).toString());
    tag.putInt("x", worldPosition.getX());
    tag.putInt("y", worldPosition.getY());
    tag.putInt("z", worldPosition.getZ());
    return tag;
  }

  @Nullable
  public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag, HolderLookup.Provider registries) {
    // ResourceLocation.parse throws on a malformed id here, where Minecraft's loadStatic logs the
    // bad id and returns null.
    BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.get(ResourceLocation.parse(tag.getString("id")));
    BlockEntity entity = type == null ? null : type.create(pos, state);
    if (entity != null) entity.loadAdditional(tag, registries);
    return entity;
  }

  public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
    return new CompoundTag();
  }

  @Nullable
  public Packet<ClientGamePacketListener> getUpdatePacket() {
    return null;
  }
}
