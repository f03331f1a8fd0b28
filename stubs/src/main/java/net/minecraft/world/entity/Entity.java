// Stand-in for Minecraft's Entity
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.*;
import javax.annotation.*;
import net.minecraft.commands.arguments.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public abstract class Entity implements SyncedDataHolder {
  private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
  private final EntityType<?> type;
  private final Level level;
  private int id = ENTITY_COUNTER.incrementAndGet();
  protected UUID uuid;
  protected final RandomSource random;
  public int tickCount;
  public int invulnerableTime;
  public float xRotO;
  protected final SynchedEntityData entityData;
  private Vec3 position = Vec3.ZERO;
  private float yRot;
  private float xRot;
  private boolean shiftKeyDown;
  @Nullable
  private Component customName;
  @Nullable
  private RemovalReason removalReason;

  public Entity(EntityType<?> entityType, Level level) {
    this.type = entityType;
    this.level = level;
    this.random = RandomSource.create(level.random.nextLong());
    this.uuid = new UUID((this.random.nextLong() & ~0xF000L) | 0x4000L,
        (this.random.nextLong() & 0x3FFFFFFFFFFFFFFFL) | 0x8000000000000000L);
    SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
    defineSynchedData(builder);
    this.entityData = builder.build();
  }

  protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

  protected abstract void readAdditionalSaveData(CompoundTag tag);

  protected abstract void addAdditionalSaveData(CompoundTag tag);

  public EntityType<?> getType() {
    return this.type;
  }

  public int getId() {
    return this.id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public UUID getUUID() {
    return this.uuid;
  }

  public Level level() {
    return this.level;
  }

  public RandomSource getRandom() {
    return this.random;
  }

  public RegistryAccess registryAccess() {
    return level().registryAccess();
  }

  public DamageSources damageSources() {
    return level().damageSources();
  }

  @Nullable
  public MinecraftServer getServer() {
    return level().getServer();
  }

  public Vec3 position() {
    return this.position;
  }

  public double getX() {
    return position().x;
  }

  public double getY() {
    return position().y;
  }

  public double getZ() {
    return position().z;
  }

  public BlockPos blockPosition() {
    return BlockPos.containing(getX(), getY(), getZ());
  }

  public float getEyeHeight() {
    return getDimensions(getPose()).eyeHeight();
  }

  public double getEyeY() {
    return getY() + getEyeHeight();
  }

  public Vec3 getEyePosition() {
    return new Vec3(getX(), getEyeY(), getZ());
  }

  public void setPos(double x, double y, double z) {
    this.position = new Vec3(x, y, z);
  }

  public void teleportTo(double x, double y, double z) {
    setPos(x, y, z);
  }

  public void moveTo(double x, double y, double z, float yRot, float xRot) {
    setPos(x, y, z);
    setYRot(yRot);
    setXRot(xRot);
  }

  public float getYRot() {
    return this.yRot;
  }

  public void setYRot(float yRot) {
    this.yRot = yRot;
  }

  public float getXRot() {
    return this.xRot;
  }

  public void setXRot(float xRot) {
    this.xRot = xRot;
  }

  public void setYHeadRot(float yHeadRot) {
  }

  public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
    Vec3 from = anchor.apply(this);
    double dx = target.x - from.x;
    double dy = target.y - from.y;
    double dz = target.z - from.z;
    double horizontal = Math.sqrt(dx * dx + dz * dz);
    setXRot((float) -(Math.atan2(dy, horizontal) * 180.0 / Math.PI));
    setYRot((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
    setYHeadRot(getYRot());
  }

  public Direction getDirection() {
    return Direction.fromYRot(getYRot());
  }

  public boolean isShiftKeyDown() {
    return this.shiftKeyDown;
  }

  public void setShiftKeyDown(boolean keyDown) {
    this.shiftKeyDown = keyDown;
  }

  /**
   * Always standing here; Minecraft reads the pose from synced entity data.
   */
  public Pose getPose() {
    return Pose.STANDING;
  }

  public EntityDimensions getDimensions(Pose pose) {
    return this.type.getDimensions();
  }

  public AABB getBoundingBox() {
    return getDimensions(getPose()).makeBoundingBox(getX(), getY(), getZ());
  }

  public float getBbWidth() {
    return getDimensions(getPose()).width();
  }

  public float getBbHeight() {
    return getDimensions(getPose()).height();
  }

  public float distanceTo(Entity entity) {
    return (float) Math.sqrt(distanceToSqr(entity));
  }

  public double distanceToSqr(Entity entity) {
    return distanceToSqr(entity.position());
  }

  public double distanceToSqr(Vec3 vec) {
    return distanceToSqr(vec.x, vec.y, vec.z);
  }

  public double distanceToSqr(double x, double y, double z) {
    double dx = getX() - x;
    double dy = getY() - y;
    double dz = getZ() - z;
    return dx * dx + dy * dy + dz * dz;
  }

  public boolean isAlive() {
    return !isRemoved();
  }

  public boolean isRemoved() {
    return this.removalReason != null;
  }

  /**
   * Only records the first reason; Minecraft also informs the level callback and stops riding.
   */
  public void remove(RemovalReason reason) {
    if (this.removalReason == null) {
      this.removalReason = reason;
    }
  }

  public void discard() {
    remove(RemovalReason.DISCARDED);
  }

  /**
   * Only counts ticks here; Minecraft's tick runs baseTick with fire, fluid and portal handling.
   */
  public void tick() {
    this.xRotO = getXRot();
    this.tickCount++;
    if (this.invulnerableTime > 0) {
      this.invulnerableTime--;
    }
  }

  /**
   * Not a Minecraft method: it drops the entity by up to half a block per call, onto the top of
   * the first block below that blocks motion, and stands in for gravity.
   */
  protected void fallToGround() {
    if (isInWater()) {
      return;
    }
    double y = getY();
    int feet = (int) Math.floor(y - 1.0E-4);
    double lowest = y - 0.5;
    for (int by = feet; by >= Math.floor(lowest); by--) {
      if (level().getBlockState(BlockPos.containing(getX(), by, getZ())).blocksMotion()) {
        setPos(getX(), Math.max(lowest, by + 1), getZ());
        return;
      }
    }
    setPos(getX(), lowest, getZ());
  }

  public boolean isInWater() {
    return !level().getFluidState(blockPosition()).isEmpty();
  }

  /**
   * Counts only water; Minecraft also counts rain and bubble columns.
   */
  public boolean isInWaterOrRain() {
    return isInWater();
  }

  public Component getName() {
    Component name = getCustomName();
    return name != null ? name : this.type.getDescription();
  }

  public Component getDisplayName() {
    return getName();
  }

  public boolean hasCustomName() {
    return this.customName != null;
  }

  @Nullable
  public Component getCustomName() {
    return this.customName;
  }

  public void setCustomName(@Nullable Component name) {
    this.customName = name;
  }

  public InteractionResult interact(Player player, InteractionHand hand) {
    return InteractionResult.PASS;
  }

  public void playerTouch(Player player) {
  }

  public boolean hurt(DamageSource source, float amount) {
    return false;
  }

  public boolean isSpectator() {
    return false;
  }

  public boolean killedEntity(ServerLevel level, LivingEntity entity) {
    return true;
  }

  public boolean isAlliedTo(Entity entity) {
    return false;
  }

  public void handleEntityEvent(byte id) {
  }

  public void sendSystemMessage(Component message) {
  }

  public SoundSource getSoundSource() {
    return SoundSource.NEUTRAL;
  }

  public void playSound(SoundEvent sound, float volume, float pitch) {
    level().playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
  }

  @Nullable
  public ItemEntity spawnAtLocation(ItemStack stack) {
    return spawnAtLocation(stack, 0.0F);
  }

  @Nullable
  public ItemEntity spawnAtLocation(ItemStack stack, float offsetY) {
    if (stack.isEmpty() || level().isClientSide) {
      return null;
    }
    ItemEntity item = new ItemEntity(level(), getX(), getY() + offsetY, getZ(), stack);
    item.setDefaultPickUpDelay();
    level().addFreshEntity(item);
    return item;
  }

  /**
   * Steps along the look ray every 0.01 blocks and treats any non-air block as a full cube, with
   * partialTicks ignored; Minecraft clips against block shapes.
   */
  public HitResult pick(double hitDistance, float partialTicks, boolean hitFluids) {
    Vec3 eye = getEyePosition();
    double pitch = getXRot() * Math.PI / 180.0, yaw = -getYRot() * Math.PI / 180.0;
    Vec3 view = new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    BlockPos last = BlockPos.containing(eye.x, eye.y, eye.z);
    for (double d = 0.0; d <= hitDistance; d += 0.01) {
      Vec3 at = new Vec3(eye.x + view.x * d, eye.y + view.y * d, eye.z + view.z * d);
      BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
      if (pos.equals(last)) {
        continue;
      }
      BlockState state = level().getBlockState(pos);
      if (!state.isAir() && (hitFluids || state.getFluidState().isEmpty())) {
        Direction face = pos.getY() != last.getY() ? (pos.getY() < last.getY() ? Direction.UP : Direction.DOWN)
            : pos.getX() != last.getX() ? (pos.getX() < last.getX() ? Direction.EAST : Direction.WEST)
            : (pos.getZ() < last.getZ() ? Direction.SOUTH : Direction.NORTH);
        return new BlockHitResult(at, face, pos, false);
      }
      last = pos;
    }
    Vec3 end = new Vec3(eye.x + view.x * hitDistance, eye.y + view.y * hitDistance, eye.z + view.z * hitDistance);
    return BlockHitResult.miss(end, Direction.UP, BlockPos.containing(end.x, end.y, end.z));
  }

  /**
   * Writes only position, rotation, UUID and name; Minecraft also saves motion, fall distance,
   * fire, air and more.
   */
  public CompoundTag saveWithoutId(CompoundTag tag) {
    ListTag pos = new ListTag();
    pos.add(DoubleTag.valueOf(getX()));
    pos.add(DoubleTag.valueOf(getY()));
    pos.add(DoubleTag.valueOf(getZ()));
    tag.put("Pos", pos);
    ListTag rotation = new ListTag();
    rotation.add(FloatTag.valueOf(getYRot()));
    rotation.add(FloatTag.valueOf(getXRot()));
    tag.put("Rotation", rotation);
    tag.putUUID("UUID", this.uuid);
    if (this.customName != null) {
      // Saved as plain text, where Minecraft writes a serialized text component.
      tag.putString("CustomName", this.customName.getString());
    }
    addAdditionalSaveData(tag);
    return tag;
  }

  public void load(CompoundTag tag) {
    ListTag pos = tag.getList("Pos", Tag.TAG_DOUBLE);
    ListTag rotation = tag.getList("Rotation", Tag.TAG_FLOAT);
    setPos(number(pos, 0), number(pos, 1), number(pos, 2));
    setYRot((float) number(rotation, 0));
    setXRot((float) number(rotation, 1));
    setYHeadRot(getYRot());
    if (tag.hasUUID("UUID")) {
      this.uuid = tag.getUUID("UUID");
    }
    this.customName = tag.contains("CustomName") ? Component.literal(tag.getString("CustomName")) : null;
    readAdditionalSaveData(tag);
  }

  private static double number(ListTag list, int index) {
    return index < list.size() && list.get(index) instanceof NumericTag n ? n.getAsDouble() : 0.0;
  }

  public enum RemovalReason {
    KILLED, DISCARDED
  }
}
