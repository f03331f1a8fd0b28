// Stand-in for Minecraft's TargetingConditions
package net.minecraft.world.entity.ai.targeting;

import java.util.function.*;
import javax.annotation.*;
import net.minecraft.world.entity.*;

public class TargetingConditions {
  public static final TargetingConditions DEFAULT = forCombat();
  private double range = -1.0;
  @Nullable
  private Predicate<LivingEntity> selector;

  public static TargetingConditions forCombat() {
    return new TargetingConditions();
  }

  public TargetingConditions range(double distance) {
    this.range = distance;
    return this;
  }

  public TargetingConditions selector(@Nullable Predicate<LivingEntity> customPredicate) {
    this.selector = customPredicate;
    return this;
  }

  /**
   * Unlike Minecraft, this stub makes no line-of-sight or invisibility check and compares against
   * the bare range, with no visibility scaling or two-block minimum.
   */
  public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
    if (attacker == target || !target.isAlive() || (this.selector != null && !this.selector.test(target))) {
      return false;
    }
    if (attacker == null) {
      return true;
    }
    if (!attacker.canAttack(target) || attacker.isAlliedTo(target)) {
      return false;
    }
    return this.range <= 0.0 || attacker.distanceToSqr(target) <= this.range * this.range;
  }
}
