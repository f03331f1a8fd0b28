// Stand-in for Minecraft's SoundType
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public class SoundType {
  public static final SoundType WOOD = new SoundType("wood");
  public static final SoundType GRAVEL = new SoundType("gravel");
  public static final SoundType GRASS = new SoundType("grass");
  public static final SoundType STONE = new SoundType("stone");
  public static final SoundType METAL = new SoundType("metal");
  public static final SoundType GLASS = new SoundType("glass");
  public static final SoundType WOOL = new SoundType("wool");
  public static final SoundType SAND = new SoundType("sand");
  public static final SoundType SNOW = new SoundType("snow");
  public static final SoundType CROP = new SoundType("crop");
  public static final SoundType COBWEB = new SoundType("cobweb");
  public static final SoundType AMETHYST = new SoundType("amethyst_block");
  public static final SoundType COPPER = new SoundType("copper");
  public static final SoundType NETHERITE_BLOCK = new SoundType("netherite_block");
  public static final SoundType DEEPSLATE = new SoundType("deepslate");
  public static final SoundType MUD = new SoundType("mud");
  public static final SoundType CHAIN = new SoundType("chain");
  public static final SoundType SOUL_SAND = new SoundType("soul_sand");
  public static final SoundType SOUL_SOIL = new SoundType("soul_soil");

  private final SoundEvent breakSound, placeSound, hitSound;

  /**
   * Every sound is named block.<material>.<action> and there is no volume, pitch, step or fall
   * sound; in Minecraft some types reuse other events, for example CROP places with
   * item.crop.plant.
   */
  private SoundType(String material) {
    this.breakSound = event(material, "break");
    this.placeSound = event(material, "place");
    this.hitSound = event(material, "hit");
  }

  private static SoundEvent event(String material, String action) {
    return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block." + material + "." + action));
  }

  public SoundEvent getBreakSound() { return breakSound; }
  public SoundEvent getPlaceSound() { return placeSound; }
  public SoundEvent getHitSound() { return hitSound; }
}
