// Stand-in for Minecraft's LongTag
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
  private final long value;
  private LongTag(long value) { this.value = value; }
  public static LongTag valueOf(long value) { return new LongTag(value); }
  public Number getAsNumber() { return value; }
  public byte getId() { return TAG_LONG; }
  public String getAsString() { return value + "L"; }
}
