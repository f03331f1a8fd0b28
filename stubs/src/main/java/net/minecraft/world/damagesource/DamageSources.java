// Stand-in for Minecraft's DamageSources
package net.minecraft.world.damagesource;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class DamageSources {
  private static final Holder<DamageType> MOB_ATTACK = Holder.direct(new DamageType("mob"));
  private static final Holder<DamageType> PLAYER_ATTACK = Holder.direct(new DamageType("player"));

  /**
   * The registry is ignored; types are fixed direct holders.
   */
  public DamageSources(RegistryAccess registry) {
  }

  public DamageSource mobAttack(LivingEntity mob) {
    return new DamageSource(MOB_ATTACK, mob);
  }

  public DamageSource playerAttack(Player player) {
    return new DamageSource(PLAYER_ATTACK, player);
  }
}
