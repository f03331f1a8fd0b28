// Stand-in for Minecraft's Sheep
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Sheep extends Animal {
  private boolean sheared;

  public Sheep(EntityType<? extends Sheep> type, Level level) {
    super(type, level);
  }

  public static AttributeSupplier.Builder createAttributes() {
    return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 8.0).add(Attributes.MOVEMENT_SPEED, 0.23);
  }

  @Override
  protected void registerGoals() {
    this.goalSelector.addGoal(0, new FloatGoal(this));
    this.goalSelector.addGoal(5, new EatBlockGoal(this));
    this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
    this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
    this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
  }

  @Override
  public InteractionResult mobInteract(Player player, InteractionHand hand) {
    ItemStack held = player.getItemInHand(hand);
    if (held.is(Items.SHEARS) && readyForShearing()) {
      if (!level().isClientSide) {
        shear(SoundSource.PLAYERS);
        held.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
      }
      return InteractionResult.sidedSuccess(level().isClientSide);
    }
    return super.mobInteract(player, hand);
  }

  /**
   * Unlike Minecraft, the source is ignored, no shearing sound plays, and the wool is always white
   * instead of the sheep's colour.
   */
  public void shear(SoundSource source) {
    this.sheared = true;
    int count = 1 + this.random.nextInt(3);
    for (int i = 0; i < count; i++) {
      spawnAtLocation(new ItemStack(Items.WHITE_WOOL), 1.0F);
    }
  }

  @Override
  public void ate() {
    this.sheared = false;
  }

  public boolean readyForShearing() {
    // Minecraft also refuses babies; this stub counts a living baby as ready.
    return isAlive() && !this.sheared;
  }

  @Override
  protected void dropFromLootTable(DamageSource source, boolean hitByPlayer) {
    if (!this.sheared) {
      spawnAtLocation(new ItemStack(Items.WHITE_WOOL));
    }
    spawnAtLocation(new ItemStack(Items.MUTTON, 1 + this.random.nextInt(2)));
  }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    super.addAdditionalSaveData(tag);
    tag.putBoolean("Sheared", this.sheared);
  }

  @Override
  public void readAdditionalSaveData(CompoundTag tag) {
    super.readAdditionalSaveData(tag);
    this.sheared = tag.getBoolean("Sheared");
  }
}
