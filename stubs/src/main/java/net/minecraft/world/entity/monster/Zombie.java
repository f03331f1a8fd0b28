// Stand-in for Minecraft's Zombie
package net.minecraft.world.entity.monster;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Zombie extends Monster {
  public Zombie(EntityType<? extends Zombie> type, Level level) {
    super(type, level);
  }

  public static AttributeSupplier.Builder createAttributes() {
    return Monster.createMonsterAttributes().add(Attributes.FOLLOW_RANGE, 35.0).add(Attributes.MOVEMENT_SPEED, 0.23)
        .add(Attributes.ATTACK_DAMAGE, 3.0).add(Attributes.ARMOR, 2.0);
  }

  @Override
  protected void registerGoals() {
    this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
    this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
    this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
    this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
    this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
    // Unlike Minecraft, iron golems and turtles are never targeted.
    this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
  }

  @Override
  protected void dropFromLootTable(DamageSource source, boolean hitByPlayer) {
    // Drops only 0 to 2 rotten flesh; Minecraft's loot table adds looting and rare iron, carrot or
    // potato drops.
    int flesh = this.random.nextInt(3);
    if (flesh > 0) {
      spawnAtLocation(new ItemStack(Items.ROTTEN_FLESH, flesh));
    }
  }
}
