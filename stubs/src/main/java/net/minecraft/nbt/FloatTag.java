// Stand-in for Minecraft's FloatTag
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
  private final float value;
  private FloatTag(float value) { this.value = value; }
  public static FloatTag valueOf(float value) { return new FloatTag(value); }
  public Number getAsNumber() { return value; }
  public byte getId() { return TAG_FLOAT; }
  public String getAsString() { return value + "f"; }
}
