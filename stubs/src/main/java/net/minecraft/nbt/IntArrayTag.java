// Stand-in for Minecraft's IntArrayTag
package net.minecraft.nbt;

import java.util.*;

public final class IntArrayTag implements Tag {
  private final int[] data;
  public IntArrayTag(int[] data) { this.data = data; }
  public int[] getAsIntArray() { return data; }
  public byte getId() { return TAG_INT_ARRAY; }
  public Tag copy() { return new IntArrayTag(data.clone()); }
  public String getAsString() { return "[I;" + String.join(",", Arrays.stream(data).mapToObj(String::valueOf).toList()) + "]"; }
  public String toString() { return getAsString(); }
  public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.data, data); }
  public int hashCode() { return Arrays.hashCode(data); }
}
