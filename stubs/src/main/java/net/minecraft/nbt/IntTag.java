// Stand-in for Minecraft's IntTag
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
  private final int value;
  private IntTag(int value) { this.value = value; }
  public static IntTag valueOf(int value) { return new IntTag(value); }
  public Number getAsNumber() { return value; }
  public byte getId() { return TAG_INT; }
  public String getAsString() { return value + ""; }
}
