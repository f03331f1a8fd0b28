// Stand-in for Minecraft's BlockBehaviour
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
  protected final Properties properties;
  protected final boolean hasCollision;
  protected final float explosionResistance;
  protected final boolean isRandomlyTicking;
  protected final SoundType soundType;

  protected BlockBehaviour(Properties properties) {
    this.properties = properties;
    this.hasCollision = properties.hasCollision;
    this.explosionResistance = properties.explosionResistance;
    this.isRandomlyTicking = properties.isRandomlyTicking;
    this.soundType = properties.soundType;
  }

  protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
    return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
  }

  protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
    return InteractionResult.PASS;
  }

  protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
    if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
  }

  protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    return Shapes.block();
  }

  protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    return hasCollision ? state.getShape(level, pos) : Shapes.empty();
  }

  protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
    return true;
  }

  protected boolean isRandomlyTicking(BlockState state) {
    return isRandomlyTicking;
  }

  protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
  }

  protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
    return properties.replaceable && (context.getItemInHand().isEmpty() || !context.getItemInHand().is(((Block) this).asItem()));
  }

  public static class Properties {
    MapColor mapColor = MapColor.NONE;
    boolean hasCollision = true;
    SoundType soundType = SoundType.STONE;
    float explosionResistance;
    float destroyTime;
    boolean requiresCorrectToolForDrops;
    boolean isRandomlyTicking;
    boolean isAir;
    boolean liquid;
    boolean replaceable;

    public static Properties of() {
      return new Properties();
    }

    public Properties mapColor(MapColor color) { mapColor = color; return this; }
    public Properties noCollission() { hasCollision = false; return this; }
    /**
     * Ignored in this stub; in Minecraft it clears canOcclude, which changes face culling and
     * light blocking.
     */
    public Properties noOcclusion() { return this; }
    public Properties sound(SoundType sound) { soundType = sound; return this; }
    public Properties strength(float destroy, float explosion) { destroyTime = destroy; explosionResistance = Math.max(0.0F, explosion); return this; }
    public Properties strength(float strength) { return strength(strength, strength); }
    public Properties instabreak() { return strength(0.0F); }
    public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
    public Properties randomTicks() { isRandomlyTicking = true; return this; }
    public Properties air() { isAir = true; return this; }
    public Properties liquid() { liquid = true; return this; }
    public Properties replaceable() { replaceable = true; return this; }
  }

  public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
    protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
      super(owner, values);
    }

    private Properties props() {
      return ((BlockBehaviour) owner).properties;
    }

    protected abstract BlockState asState();

    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public boolean is(TagKey<Block> tag) { return owner.builtInRegistryHolder().is(tag); }
    public boolean isAir() { return props().isAir; }
    public boolean liquid() { return props().liquid; }
    /**
     * Any block marked liquid reports water here, while Minecraft's default is an empty fluid and
     * only liquid blocks override it with their own fluid.
     */
    public FluidState getFluidState() { return (props().liquid ? Fluids.WATER : Fluids.EMPTY).defaultFluidState(); }
    public boolean blocksMotion() { return props().hasCollision && !props().liquid; }
    public boolean canBeReplaced() { return props().replaceable; }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
    public boolean requiresCorrectToolForDrops() { return props().requiresCorrectToolForDrops; }
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return props().destroyTime; }
    public MapColor getMapColor(BlockGetter level, BlockPos pos) { return props().mapColor; }
    public SoundType getSoundType() { return ((BlockBehaviour) owner).soundType; }
    public boolean isRandomlyTicking() { return owner.isRandomlyTicking(asState()); }
    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.randomTick(asState(), level, pos, random); }
    public boolean canSurvive(LevelReader level, BlockPos pos) { return owner.canSurvive(asState(), level, pos); }
    public boolean canBeReplaced(BlockPlaceContext context) { return owner.canBeReplaced(asState(), context); }
    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) { owner.onRemove(asState(), level, pos, newState, movedByPiston); }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
      return owner.getShape(asState(), level, pos, CollisionContext.empty());
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
      return owner.getCollisionShape(asState(), level, pos, CollisionContext.empty());
    }

    /**
     * Only the collision shape's bounding box is tested, so a hollow or stepped shape whose bounds
     * reach the face counts as sturdy; Minecraft checks that the face itself is fully covered by
     * the support shape.
     */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
      VoxelShape shape = getCollisionShape(level, pos);
      if (shape.isEmpty()) return false;
      var b = shape.bounds();
      int x = face.getStepX(), y = face.getStepY(), z = face.getStepZ();
      // For UP (y = 1) the box must span x and z from 0 to 1 and reach maxY 1, so a bottom slab
      // with maxY 0.5 fails UP but passes DOWN.
      return (b.minX <= 0 || x > 0) && (b.maxX >= 1 || x < 0) && (b.minY <= 0 || y > 0) && (b.maxY >= 1 || y < 0) && (b.minZ <= 0 || z > 0) && (b.maxZ >= 1 || z < 0);
    }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
      return owner.useItemOn(stack, asState(), level, hit.getBlockPos(), player, hand, hit);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
      return owner.useWithoutItem(asState(), level, hit.getBlockPos(), player, hit);
    }
  }
}
