// Stand-in for Minecraft's Level
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.flag.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.capabilities.*;

public abstract class Level implements LevelAccessor {
  public final boolean isClientSide;
  public final RandomSource random;

  protected Level(boolean isClientSide, RandomSource random) {
    this.isClientSide = isClientSide;
    this.random = random;
  }

  public abstract RegistryAccess registryAccess();

  public abstract RecipeManager getRecipeManager();

  public abstract long getGameTime();

  protected abstract List<Entity> entityList();

  @Nullable
  public MinecraftServer getServer() {
    // Always null here, unlike Minecraft's server levels.
    return null;
  }

  public FeatureFlagSet enabledFeatures() {
    return FeatureFlags.DEFAULT_FLAGS;
  }

  public RandomSource getRandom() {
    return random;
  }

  public boolean isClientSide() {
    return isClientSide;
  }

  public FluidState getFluidState(BlockPos pos) {
    return getBlockState(pos).getFluidState();
  }

  public DamageSources damageSources() {
    return new DamageSources(registryAccess());
  }

  public boolean removeBlock(BlockPos pos, boolean isMoving) {
    // Ignores isMoving and always places air; Minecraft leaves the fluid's block form instead.
    return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
  }

  public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
    BlockState state = getBlockState(pos);
    if (state.isAir()) return false;
    if (dropBlock) Block.dropResources(state, this, pos, getBlockEntity(pos), entity, ItemStack.EMPTY);
    // Always leaves air and plays no break event, unlike Minecraft.
    return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
  }

  /**
   * Does nothing here; Minecraft stores the block entity in its chunk.
   */
  public void setBlockEntity(BlockEntity blockEntity) {
  }

  public void removeBlockEntity(BlockPos pos) {
  }

  public boolean addFreshEntity(Entity entity) {
    return false;
  }

  @Nullable
  public Entity getEntity(int id) {
    for (Entity entity : entityList()) if (entity.getId() == id && !entity.isRemoved()) return entity;
    return null;
  }

  @Nullable
  public Player getPlayerByUUID(UUID uuid) {
    for (Entity entity : entityList()) if (entity instanceof Player player && !player.isRemoved() && player.getUUID().equals(uuid)) return player;
    return null;
  }

  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
    List<T> found = new ArrayList<>();
    for (Entity entity : List.copyOf(entityList())) {
      if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && predicate.test(type.cast(entity))) found.add(type.cast(entity));
    }
    return found;
  }

  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
    return getEntitiesOfClass(type, box, entity -> true);
  }

  public boolean noCollision(@Nullable Entity entity, AABB box) {
    // Checks blocks only, by shape bounds; Minecraft also checks exact shapes, entities and the
    // world border.
    for (BlockPos pos : positionsIn(box)) {
      var shape = getBlockState(pos).getCollisionShape(this, pos);
      if (!shape.isEmpty() && shape.bounds().move(pos).intersects(box)) return false;
    }
    return true;
  }

  public boolean containsAnyLiquid(AABB box) {
    for (BlockPos pos : positionsIn(box)) if (getBlockState(pos).liquid()) return true;
    return false;
  }

  private static Iterable<BlockPos> positionsIn(AABB box) {
    return BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ),
        BlockPos.containing(box.maxX - 1.0E-7, box.maxY - 1.0E-7, box.maxZ - 1.0E-7));
  }

  @Nullable
  public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
    return capability.getCapability(this, pos, context);
  }

  /**
   * Sounds, particles, entity events and block updates below do nothing here.
   */
  public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
  }

  public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
  }

  public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
  }

  public void broadcastEntityEvent(Entity entity, byte event) {
  }

  public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
  }

  public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
  }

  public void levelEvent(int type, BlockPos pos, int data) {
  }
}
