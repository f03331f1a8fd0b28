// Stand-in for Minecraft's Wolf
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class Wolf extends TamableAnimal {
  public Wolf(EntityType<? extends Wolf> type, Level level) {
    super(type, level);
  }

  public static AttributeSupplier.Builder createAttributes() {
    return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 8.0).add(Attributes.MOVEMENT_SPEED, 0.3)
        .add(Attributes.ATTACK_DAMAGE, 4.0);
  }

  /**
   * Only a few of Minecraft's wolf goals are registered here: no sitting, following the owner or
   * defending the owner.
   */
  @Override
  protected void registerGoals() {
    this.goalSelector.addGoal(1, new FloatGoal(this));
    this.goalSelector.addGoal(5, new MeleeAttackGoal(this, 1.0, true));
    this.goalSelector.addGoal(8, new WaterAvoidingRandomStrollGoal(this, 1.0));
    this.goalSelector.addGoal(10, new LookAtPlayerGoal(this, Player.class, 8.0F));
    this.goalSelector.addGoal(10, new RandomLookAroundGoal(this));
    this.targetSelector.addGoal(3, new HurtByTargetGoal(this));
  }
}
