// Stand-in for Minecraft's ParticleTypes
package net.minecraft.core.particles;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;

public final class ParticleTypes {
  public static final SimpleParticleType CLOUD = register("cloud");
  public static final SimpleParticleType END_ROD = register("end_rod");
  public static final SimpleParticleType FLAME = register("flame");
  public static final SimpleParticleType HAPPY_VILLAGER = register("happy_villager");
  public static final SimpleParticleType POOF = register("poof");
  public static final SimpleParticleType SMOKE = register("smoke");
  public static final SimpleParticleType SOUL = register("soul");

  private static SimpleParticleType register(String name) {
    return Registry.register(BuiltInRegistries.PARTICLE_TYPE, name, new SimpleParticleType(false));
  }
  private ParticleTypes() {}
}
