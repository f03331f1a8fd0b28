// Stand-in for Minecraft's NumericTag
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
  public abstract Number getAsNumber();
  public int getAsInt() { return getAsNumber().intValue(); }
  public long getAsLong() { return getAsNumber().longValue(); }
  public float getAsFloat() { return getAsNumber().floatValue(); }
  public double getAsDouble() { return getAsNumber().doubleValue(); }
  public byte getAsByte() { return getAsNumber().byteValue(); }
  public short getAsShort() { return getAsNumber().shortValue(); }
  public Tag copy() { return this; }
  public String toString() { return getAsString(); }
  /**
   * Boxed equals makes NaN equal NaN and 0.0 unequal to -0.0, unlike Minecraft's == comparison.
   */
  public boolean equals(Object o) { return o instanceof NumericTag n && n.getId() == getId() && n.getAsNumber().equals(getAsNumber()); }
  public int hashCode() { return getAsNumber().hashCode(); }
}
