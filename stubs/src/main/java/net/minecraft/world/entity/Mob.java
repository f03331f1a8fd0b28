// Stand-in for Minecraft's Mob
package net.minecraft.world.entity;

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

public abstract class Mob extends LivingEntity {
  protected final GoalSelector goalSelector = new GoalSelector();
  protected final GoalSelector targetSelector = new GoalSelector();
  protected LookControl lookControl;
  protected PathNavigation navigation;
  @Nullable
  private LivingEntity target;
  private final NonNullList<ItemStack> equipment = NonNullList.withSize(6, ItemStack.EMPTY);
  private final float[] dropChances = {0.085F, 0.085F, 0.085F, 0.085F, 0.085F, 0.085F};
  private boolean persistenceRequired;

  protected Mob(EntityType<? extends Mob> type, Level level) {
    super(type, level);
    this.lookControl = new LookControl(this);
    this.navigation = createNavigation(level);
    if (!level.isClientSide) {
      registerGoals();
    }
  }

  public static AttributeSupplier.Builder createMobAttributes() {
    return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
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
    return this.equipment.get(slot.ordinal());
  }

  @Override
  public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
    this.equipment.set(slot.ordinal(), stack);
  }

  public void setDropChance(EquipmentSlot slot, float chance) {
    this.dropChances[slot.ordinal()] = chance;
  }

  @Override
  protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean hitByPlayer) {
    for (EquipmentSlot slot : EquipmentSlot.values()) {
      ItemStack stack = getItemBySlot(slot);
      float chance = this.dropChances[slot.ordinal()];
      if (!stack.isEmpty() && (chance > 1.0F || (hitByPlayer && this.random.nextFloat() < chance))) {
        spawnAtLocation(stack);
        setItemSlot(slot, ItemStack.EMPTY);
      }
    }
  }

  @Override
  public InteractionResult interact(Player player, InteractionHand hand) {
    return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS;
  }

  protected InteractionResult mobInteract(Player player, InteractionHand hand) {
    return InteractionResult.PASS;
  }

  /**
   * Only deals ATTACK_DAMAGE and records the last hurt mob; Minecraft's Mob also applies knockback
   * and weapon enchantment effects here.
   */
  public boolean doHurtTarget(Entity target) {
    boolean hurt = target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    if (hurt) {
      setLastHurtMob(target);
    }
    return hurt;
  }

  public boolean isWithinMeleeAttackRange(LivingEntity entity) {
    double reach = Math.sqrt(2.04F) - 0.6F;
    return getBoundingBox().inflate(reach, 0.0, reach).intersects(entity.getBoundingBox());
  }

  /**
   * Saves only PersistenceRequired, whereas Minecraft's Mob also saves equipment, drop chances,
   * loot pickup and other state.
   */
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
