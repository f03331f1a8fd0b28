// Stand-in for Minecraft's Mob
package net.minecraft.world.entity;

import java.util.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Mob extends LivingEntity {
  private static final double DEFAULT_ATTACK_REACH = Math.sqrt(2.04F) - 0.6F;
  protected final GoalSelector goalSelector = new GoalSelector();
  protected final GoalSelector targetSelector = new GoalSelector();
  protected LookControl lookControl;
  protected PathNavigation navigation;
  @Nullable
  private LivingEntity target;
  private final NonNullList<ItemStack> handItems = NonNullList.withSize(2, ItemStack.EMPTY);
  private final NonNullList<ItemStack> armorItems = NonNullList.withSize(4, ItemStack.EMPTY);
  protected final float[] handDropChances = new float[2];
  protected final float[] armorDropChances = new float[4];
  private boolean persistenceRequired;

  protected Mob(EntityType<? extends Mob> type, Level level) {
    super(type, level);
    this.lookControl = new LookControl(this);
    this.navigation = createNavigation(level);
    Arrays.fill(this.handDropChances, 0.085F);
    Arrays.fill(this.armorDropChances, 0.085F);
    if (!level.isClientSide) {
      registerGoals();
    }
  }

  public static AttributeSupplier.Builder createMobAttributes() {
    return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
  }

  protected void registerGoals() {
  }

  protected PathNavigation createNavigation(Level level) {
    return new GroundPathNavigation(this, level);
  }

  public PathNavigation getNavigation() {
    return this.navigation;
  }

  public LookControl getLookControl() {
    return this.lookControl;
  }

  @Nullable
  public LivingEntity getTarget() {
    return this.target;
  }

  public void setTarget(@Nullable LivingEntity target) {
    this.target = target;
  }

  public void ate() {
  }

  public void setPersistenceRequired() {
    this.persistenceRequired = true;
  }

  public boolean removeWhenFarAway(double distanceToClosestPlayer) {
    return true;
  }

  @Override
  protected void serverAiStep() {
    this.targetSelector.tick();
    this.goalSelector.tick();
    this.navigation.tick();
    this.lookControl.tick();
  }

  @Override
  public ItemStack getItemBySlot(EquipmentSlot slot) {
    return slot.getType() == EquipmentSlot.Type.HAND ? this.handItems.get(slot.getIndex()) : this.armorItems.get(slot.getIndex());
  }

  @Override
  public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
    if (slot.getType() == EquipmentSlot.Type.HAND) {
      this.handItems.set(slot.getIndex(), stack);
    } else {
      this.armorItems.set(slot.getIndex(), stack);
    }
  }

  public void setDropChance(EquipmentSlot slot, float chance) {
    (slot.getType() == EquipmentSlot.Type.HAND ? this.handDropChances : this.armorDropChances)[slot.getIndex()] = chance;
  }

  @Override
  protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean hitByPlayer) {
    for (EquipmentSlot slot : EquipmentSlot.values()) {
      ItemStack stack = getItemBySlot(slot);
      float chance = (slot.getType() == EquipmentSlot.Type.HAND ? this.handDropChances : this.armorDropChances)[slot.getIndex()];
      if (!stack.isEmpty() && (chance > 1.0F || (hitByPlayer && this.random.nextFloat() < chance))) {
        spawnAtLocation(stack);
        setItemSlot(slot, ItemStack.EMPTY);
      }
    }
  }

  @Override
  public InteractionResult interact(Player player, InteractionHand hand) {
    if (!isAlive()) {
      return InteractionResult.PASS;
    }
    return mobInteract(player, hand);
  }

  protected InteractionResult mobInteract(Player player, InteractionHand hand) {
    return InteractionResult.PASS;
  }

  public boolean doHurtTarget(Entity target) {
    float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
    boolean hurt = target.hurt(damageSources().mobAttack(this), damage);
    if (hurt) {
      setLastHurtMob(target);
    }
    return hurt;
  }

  public boolean isWithinMeleeAttackRange(LivingEntity entity) {
    AABB reach = getBoundingBox().inflate(DEFAULT_ATTACK_REACH, 0.0, DEFAULT_ATTACK_REACH);
    return reach.intersects(entity.getBoundingBox());
  }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    super.addAdditionalSaveData(tag);
    tag.putBoolean("PersistenceRequired", this.persistenceRequired);
  }

  @Override
  public void readAdditionalSaveData(CompoundTag tag) {
    super.readAdditionalSaveData(tag);
    this.persistenceRequired = tag.getBoolean("PersistenceRequired");
  }
}
