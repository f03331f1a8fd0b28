// Stand-in for Minecraft's ShortTag
package net.minecraft.nbt;

public final class ShortTag extends NumericTag {
  private final short value;
  private ShortTag(short value) { this.value = value; }
  /**
   * Always builds a new tag, unlike Minecraft, which reuses cached tags for small values.
   */
  public static ShortTag valueOf(short value) { return new ShortTag(value); }
  public Number getAsNumber() { return value; }
  public byte getId() { return TAG_SHORT; }
  public String getAsString() { return value + "s"; }
}
