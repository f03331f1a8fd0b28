// Stand-in for Minecraft's LivingEntity
package net.minecraft.world.entity;

import java.util.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.fluids.*;

public abstract class LivingEntity extends Entity {
  private final AttributeMap attributes;
  private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
  private float health;
  public float yBodyRot;
  public float yBodyRotO;
  public float yHeadRot;
  public float yHeadRotO;
  public final WalkAnimationState walkAnimation = new WalkAnimationState();
  private double lastX;
  private double lastZ;
  private float attackAnim;
  private float oAttackAnim;
  public int hurtTime;
  public int deathTime;
  public boolean swinging;
  public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
  public int swingTime;
  protected boolean dead;
  @Nullable
  private LivingEntity lastHurtByMob;
  private int lastHurtByMobTimestamp;
  @Nullable
  private LivingEntity lastHurtMob;
  private int lastHurtMobTimestamp;
  protected int lastHurtByPlayerTime;

  protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
    super(type, level);
    this.attributes = DefaultAttributes.getSupplier(type).createMap();
    this.health = getMaxHealth();
  }

  public static AttributeSupplier.Builder createLivingAttributes() {
    return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
        .add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.SCALE).add(Attributes.STEP_HEIGHT);
  }

  @Override
  protected void defineSynchedData(SynchedEntityData.Builder builder) {
  }

  @Nullable
  public AttributeInstance getAttribute(Holder<Attribute> attribute) {
    return this.attributes.getInstance(attribute);
  }

  public double getAttributeValue(Holder<Attribute> attribute) {
    return this.attributes.getValue(attribute);
  }

  public float getHealth() {
    return this.health;
  }

  public void setHealth(float health) {
    this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
  }

  public float getMaxHealth() {
    return (float) getAttributeValue(Attributes.MAX_HEALTH);
  }

  public void heal(float amount) {
    if (getHealth() > 0.0F) {
      setHealth(getHealth() + amount);
    }
  }

  public boolean isDeadOrDying() {
    return getHealth() <= 0.0F;
  }

  @Override
  public boolean isAlive() {
    return !isRemoved() && getHealth() > 0.0F;
  }

  public float getScale() {
    AttributeInstance scale = getAttribute(Attributes.SCALE);
    return scale == null ? 1.0F : (float) scale.getValue();
  }

  @Override
  public EntityDimensions getDimensions(Pose pose) {
    return super.getDimensions(pose).scale(getScale());
  }

  public boolean hasInfiniteMaterials() {
    return false;
  }

  public boolean canDrownInFluidType(FluidType type) {
    return true;
  }

  @Override
  public void setYHeadRot(float yHeadRot) {
    this.yHeadRot = yHeadRot;
  }

  public void setYBodyRot(float yBodyRot) {
    this.yBodyRot = yBodyRot;
  }

  @Override
  public void tick() {
    this.yBodyRotO = this.yBodyRot;
    this.yHeadRotO = this.yHeadRot;
    this.lastX = getX();
    this.lastZ = getZ();
    super.tick();
    if (this.hurtTime > 0) {
      this.hurtTime--;
    }
    if (this.lastHurtByPlayerTime > 0) {
      this.lastHurtByPlayerTime--;
    }
    if (this.lastHurtByMob != null && (!this.lastHurtByMob.isAlive() || this.tickCount - this.lastHurtByMobTimestamp > 100)) {
      setLastHurtByMob(null);
    }
    if (isDeadOrDying()) {
      tickDeath();
    }
    detectEquipmentUpdates();
    aiStep();
    updateSwingTime();
    double dx = getX() - this.lastX;
    double dz = getZ() - this.lastZ;
    this.walkAnimation.update(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F), 0.4F);
  }

  protected void tickDeath() {
    this.deathTime++;
    if (this.deathTime >= 20 && !level().isClientSide && !isRemoved()) {
      remove(RemovalReason.KILLED);
    }
  }

  /**
   * Runs server AI and then falls toward the ground; Minecraft's aiStep also applies movement,
   * jumping and collisions.
   */
  public void aiStep() {
    if (!isImmobile() && !level().isClientSide) {
      serverAiStep();
    }
    fallToGround();
  }

  protected void serverAiStep() {
  }

  protected boolean isImmobile() {
    return isDeadOrDying();
  }

  protected void detectEquipmentUpdates() {
    for (EquipmentSlot slot : EquipmentSlot.values()) {
      ItemStack last = this.lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
      ItemStack now = getItemBySlot(slot);
      if (ItemStack.matches(last, now)) {
        continue;
      }
      for (ItemStack stack : List.of(last, now)) {
        if (!stack.isEmpty()) stack.getAttributeModifiers().forEach(slot, (attribute, modifier) -> {
          AttributeInstance instance = getAttribute(attribute);
          if (instance != null) {
            instance.removeModifier(modifier.id());
            if (stack == now) instance.addTransientModifier(modifier);
          }
        });
      }
      this.lastEquipment.put(slot, now.copy());
    }
  }

  public abstract ItemStack getItemBySlot(EquipmentSlot slot);

  public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

  public ItemStack getItemInHand(InteractionHand hand) {
    return getItemBySlot(getSlotForHand(hand));
  }

  public void setItemInHand(InteractionHand hand, ItemStack stack) {
    setItemSlot(getSlotForHand(hand), stack);
  }

  public static EquipmentSlot getSlotForHand(InteractionHand hand) {
    return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
  }

  public ItemStack getMainHandItem() {
    return getItemBySlot(EquipmentSlot.MAINHAND);
  }

  public ItemStack getOffhandItem() {
    return getItemBySlot(EquipmentSlot.OFFHAND);
  }

  /**
   * Uses a fixed six-tick swing, where Minecraft's duration changes with haste and mining fatigue,
   * and sends no animation packet.
   */
  public void swing(InteractionHand hand) {
    if (!this.swinging || this.swingTime >= 3 || this.swingTime < 0) {
      this.swingTime = -1;
      this.swinging = true;
      this.swingingArm = hand;
    }
  }

  public float getAttackAnim(float partialTick) {
    float delta = this.attackAnim - this.oAttackAnim;
    if (delta < 0.0F) {
      delta++;
    }
    return this.oAttackAnim + delta * partialTick;
  }

  protected void updateSwingTime() {
    this.oAttackAnim = this.attackAnim;
    if (this.swinging) {
      if (++this.swingTime >= 6) {
        this.swingTime = 0;
        this.swinging = false;
      }
    } else {
      this.swingTime = 0;
    }
    this.attackAnim = this.swingTime / 6.0F;
  }

  public void onEquippedItemBroken(Item item, EquipmentSlot slot) {
  }

  public void take(Entity entity, int amount) {
  }

  public boolean canAttack(LivingEntity target) {
    return target.isAlive();
  }

  @Override
  public boolean hurt(DamageSource source, float amount) {
    // Rejects every hit while invulnerableTime is above 10; Minecraft still applies the part of a
    // stronger hit that exceeds the last damage taken.
    if (level().isClientSide || isRemoved() || isDeadOrDying() || this.invulnerableTime > 10) {
      return false;
    }
    Entity attacker = source.getEntity();
    if (attacker instanceof LivingEntity living) {
      setLastHurtByMob(living);
    }
    if (attacker instanceof Player) {
      this.lastHurtByPlayerTime = 100;
    }
    this.invulnerableTime = 20;
    this.hurtTime = 10;
    setHealth(getHealth() - damageAfterArmor(amount));
    if (isDeadOrDying()) {
      playVoice(getDeathSound());
      die(source);
    } else {
      playVoice(getHurtSound(source));
    }
    return true;
  }

  /**
   * Ignores armor toughness and protection enchantments, which Minecraft's damage formula
   * includes.
   */
  private float damageAfterArmor(float amount) {
    AttributeInstance armorValue = getAttribute(Attributes.ARMOR);
    float armor = armorValue == null ? 0 : (int) Math.floor(armorValue.getValue());
    float reduction = Math.max(armor * 0.2F, Math.min(20.0F, armor - amount / 2.0F));
    return amount * (1.0F - reduction / 25.0F);
  }

  private void playVoice(@Nullable SoundEvent sound) {
    if (sound != null) playSound(sound, 1.0F, 1.0F);
  }

  /**
   * Returns null here; Minecraft's default is the generic hurt sound.
   */
  @Nullable
  protected SoundEvent getHurtSound(DamageSource damageSource) {
    return null;
  }

  /**
   * Returns null here; Minecraft's default is the generic death sound.
   */
  @Nullable
  protected SoundEvent getDeathSound() {
    return null;
  }

  public void die(DamageSource source) {
    if (isRemoved() || this.dead) {
      return;
    }
    this.dead = true;
    Entity killer = source.getEntity();
    if (level() instanceof ServerLevel serverLevel) {
      if (killer != null) {
        killer.killedEntity(serverLevel, this);
      }
      dropAllDeathLoot(serverLevel, source);
    }
    level().broadcastEntityEvent(this, (byte) 3);
  }

  protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
    dropFromLootTable(source, this.lastHurtByPlayerTime > 0);
    dropCustomDeathLoot(level, source, this.lastHurtByPlayerTime > 0);
    dropEquipment();
  }

  /**
   * Drops nothing here; Minecraft rolls the entity's loot table.
   */
  protected void dropFromLootTable(DamageSource source, boolean hitByPlayer) {
  }

  protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean hitByPlayer) {
  }

  protected void dropEquipment() {
  }

  @Nullable
  public LivingEntity getLastHurtByMob() {
    return this.lastHurtByMob;
  }

  public int getLastHurtByMobTimestamp() {
    return this.lastHurtByMobTimestamp;
  }

  public void setLastHurtByMob(@Nullable LivingEntity entity) {
    this.lastHurtByMob = entity;
    this.lastHurtByMobTimestamp = this.tickCount;
  }

  @Nullable
  public LivingEntity getLastHurtMob() {
    return this.lastHurtMob;
  }

  public int getLastHurtMobTimestamp() {
    return this.lastHurtMobTimestamp;
  }

  public void setLastHurtMob(Entity entity) {
    if (entity instanceof LivingEntity living) {
      this.lastHurtMob = living;
      this.lastHurtMobTimestamp = this.tickCount;
    }
  }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    tag.putFloat("Health", getHealth());
    tag.put("attributes", this.attributes.save());
  }

  @Override
  public void readAdditionalSaveData(CompoundTag tag) {
    if (tag.contains("attributes", Tag.TAG_LIST)) {
      this.attributes.load(tag.getList("attributes", Tag.TAG_COMPOUND));
    }
    if (tag.contains("Health", Tag.TAG_ANY_NUMERIC)) {
      setHealth(tag.getFloat("Health"));
    }
  }
}
