// Stand-in for Minecraft's Cow
package net.minecraft.world.entity.animal;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Cow extends Animal {
  public Cow(EntityType<? extends Cow> type, Level level) {
    super(type, level);
  }

  public static AttributeSupplier.Builder createAttributes() {
    return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.MOVEMENT_SPEED, 0.2);
  }

  @Override
  protected void registerGoals() {
    this.goalSelector.addGoal(0, new FloatGoal(this));
    this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
    this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
    this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
  }

  @Override
  protected void dropFromLootTable(DamageSource source, boolean hitByPlayer) {
    // Drops are fixed here and the arguments are ignored; Minecraft uses the cow's loot table,
    // with looting bonuses and cooked beef when burning.
    spawnAtLocation(new ItemStack(Items.BEEF, 1 + this.random.nextInt(3)));
    int leather = this.random.nextInt(3);
    if (leather > 0) {
      spawnAtLocation(new ItemStack(Items.LEATHER, leather));
    }
  }
}
