// Stand-in for Minecraft's MapColor
package net.minecraft.world.level.material;

public class MapColor {
  public static final MapColor NONE = new MapColor(0);
  public static final MapColor GRASS = new MapColor(0x7FB238);
  public static final MapColor SAND = new MapColor(0xF7E9A3);
  public static final MapColor WOOL = new MapColor(0xC7C7C7);
  public static final MapColor METAL = new MapColor(0xA7A7A7);
  public static final MapColor PLANT = new MapColor(0x007C00);
  public static final MapColor SNOW = new MapColor(0xFFFFFF);
  public static final MapColor CLAY = new MapColor(0xA4A8B8);
  public static final MapColor DIRT = new MapColor(0x976D4D);
  public static final MapColor STONE = new MapColor(0x707070);
  public static final MapColor WATER = new MapColor(0x4040FF);
  public static final MapColor WOOD = new MapColor(0x8F7748);
  public static final MapColor QUARTZ = new MapColor(0xFFFCF5);
  public static final MapColor COLOR_ORANGE = new MapColor(0xD87F33);
  public static final MapColor COLOR_PURPLE = new MapColor(0x7F3FB2);
  public static final MapColor COLOR_BROWN = new MapColor(0x664C33);
  public static final MapColor COLOR_RED = new MapColor(0x993333);
  public static final MapColor COLOR_BLACK = new MapColor(0x191919);
  public static final MapColor GOLD = new MapColor(0xFAEE4D);
  public static final MapColor DIAMOND = new MapColor(0x5CDBD5);
  public static final MapColor PODZOL = new MapColor(0x815631);
  public static final MapColor TERRACOTTA_CYAN = new MapColor(0x575C5C);
  public static final MapColor DEEPSLATE = new MapColor(0x646464);

  public final int col;

  /**
   * Holds only col, with no id index or brightness-shaded variants as Minecraft's MapColor has.
   */
  private MapColor(int col) {
    this.col = col;
  }
}
