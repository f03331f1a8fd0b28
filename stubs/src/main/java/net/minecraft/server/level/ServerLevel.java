// Stand-in for Minecraft's ServerLevel
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final Map<BlockPos, BlockState> changed = new HashMap<>();
  private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
  private final List<Entity> entities = new ArrayList<>();
  private long gameTime;

  public ServerLevel(MinecraftServer server, long seed) {
    super(false, RandomSource.create(seed));
    this.server = server;
  }

  /**
   * Fixed flat terrain instead of generated chunks: grass at y 63, dirt 60 to 62, bedrock 59, air
   * elsewhere.
   */
  private static BlockState flat(int y) {
    if (y == 63) return Blocks.GRASS_BLOCK.defaultBlockState();
    if (y >= 60 && y <= 62) return Blocks.DIRT.defaultBlockState();
    if (y == 59) return Blocks.BEDROCK.defaultBlockState();
    return Blocks.AIR.defaultBlockState();
  }

  public MinecraftServer getServer() { return server; }
  public RegistryAccess registryAccess() { return server.registryAccess(); }
  public RecipeManager getRecipeManager() { return server.getRecipeManager(); }
  public long getGameTime() { return gameTime; }
  protected List<Entity> entityList() { return entities; }

  public List<Entity> getAllEntities() {
    return entities.stream().filter(entity -> !entity.isRemoved()).toList();
  }

  public Collection<BlockEntity> getBlockEntities() {
    return blockEntities.values();
  }

  public List<ServerPlayer> players() {
    List<ServerPlayer> players = new ArrayList<>();
    for (Entity entity : getAllEntities()) if (entity instanceof ServerPlayer player) players.add(player);
    return players;
  }

  @Nullable
  public Entity getEntity(UUID uuid) {
    for (Entity entity : getAllEntities()) if (entity.getUUID().equals(uuid)) return entity;
    return null;
  }

  public BlockState getBlockState(BlockPos pos) {
    BlockState state = changed.get(pos);
    return state != null ? state : flat(pos.getY());
  }

  @Nullable
  public BlockEntity getBlockEntity(BlockPos pos) {
    return blockEntities.get(pos);
  }

  /**
   * Ignores flags, so no neighbour or client updates follow, unlike Minecraft, which acts on these
   * bits.
   */
  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    pos = pos.immutable();
    BlockState old = getBlockState(pos);
    if (old == state) return false;
    if (state == flat(pos.getY())) changed.remove(pos);
    else changed.put(pos, state);
    boolean newBlock = old.getBlock() != state.getBlock();
    if (newBlock) old.onRemove(this, pos, state, false);
    BlockEntity existing = blockEntities.get(pos);
    if (existing != null) existing.setBlockState(state);
    else if (state.getBlock() instanceof EntityBlock entityBlock) {
      BlockEntity created = entityBlock.newBlockEntity(pos, state);
      if (created != null) setBlockEntity(created);
    }
    return true;
  }

  public void setBlockEntity(BlockEntity blockEntity) {
    BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    if (old != null && old != blockEntity) old.setRemoved();
    blockEntity.setLevel(this);
    blockEntity.clearRemoved();
  }

  public void removeBlockEntity(BlockPos pos) {
    BlockEntity old = blockEntities.remove(pos);
    if (old != null) old.setRemoved();
  }

  public boolean addFreshEntity(Entity entity) {
    if (entities.contains(entity)) return false;
    entities.add(entity);
    return true;
  }

  /**
   * Runs the entity's handler on the server; Minecraft sends the event to tracking clients
   * instead.
   */
  public void broadcastEntityEvent(Entity entity, byte event) {
    entity.handleEntityEvent(event);
  }

  /**
   * Sends nothing and returns the number of players in the level, with no distance check.
   */
  public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
    return players().size();
  }

  public final Map<String, Integer> particlesToPlayer = new LinkedHashMap<>();

  /**
   * Only tallies count per particle id in particlesToPlayer, a field Minecraft lacks; the result
   * skips Minecraft's distance limit.
   */
  public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T type, boolean longDistance, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
    particlesToPlayer.merge(BuiltInRegistries.PARTICLE_TYPE.getKey(type.getType()).toString(), count, Integer::sum);
    return player.level() == this;
  }

  public void tick(BooleanSupplier hasTimeLeft) {
    gameTime++;
    for (Map.Entry<BlockPos, BlockState> entry : List.copyOf(changed.entrySet())) {
      if (entry.getValue().isRandomlyTicking() && random.nextInt(4096) < 3) entry.getValue().randomTick(this, entry.getKey(), random);
    }
    for (Entity entity : List.copyOf(entities)) {
      if (!entity.isRemoved()) entity.tick();
    }
    entities.removeIf(Entity::isRemoved);
    for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
      BlockState state = getBlockState(blockEntity.getBlockPos());
      if (!blockEntity.isRemoved() && state.getBlock() instanceof EntityBlock block) tickBlockEntity(block, state, blockEntity, blockEntity.getType());
    }
  }

  @SuppressWarnings("unchecked")
  private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, BlockState state, BlockEntity blockEntity, BlockEntityType<T> type) {
    BlockEntityTicker<T> ticker = block.getTicker(this, state, type);
    if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, (T) blockEntity);
  }
}
