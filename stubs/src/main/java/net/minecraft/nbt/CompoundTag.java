// Stand-in for Minecraft's CompoundTag
package net.minecraft.nbt;

import java.util.*;
import java.util.stream.*;
import javax.annotation.*;

public final class CompoundTag implements Tag {
  /**
   * The LinkedHashMap keeps keys in insertion order for getAllKeys, getAsString and network
   * writes; the game's compound uses a hash map with no set order.
   */
  private final Map<String, Tag> tags = new LinkedHashMap<>();

  public byte getId() { return TAG_COMPOUND; }
  public Set<String> getAllKeys() { return tags.keySet(); }
  public int size() { return tags.size(); }
  public boolean isEmpty() { return tags.isEmpty(); }
  /**
   * A null tag is stored as given; the game throws IllegalArgumentException for a null value.
   */
  @Nullable public Tag put(String key, Tag tag) { return tags.put(key, tag); }
  public void putByte(String key, byte v) { put(key, ByteTag.valueOf(v)); }
  public void putShort(String key, short v) { put(key, ShortTag.valueOf(v)); }
  public void putInt(String key, int v) { put(key, IntTag.valueOf(v)); }
  public void putLong(String key, long v) { put(key, LongTag.valueOf(v)); }
  public void putFloat(String key, float v) { put(key, FloatTag.valueOf(v)); }
  public void putDouble(String key, double v) { put(key, DoubleTag.valueOf(v)); }
  public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }
  public void putBoolean(String key, boolean v) { put(key, ByteTag.valueOf(v)); }
  public void putIntArray(String key, int[] v) { put(key, new IntArrayTag(v)); }
  public void putUUID(String key, UUID id) {
    long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
    putIntArray(key, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
  }

  @Nullable public Tag get(String key) { return tags.get(key); }
  public byte getTagType(String key) { Tag t = tags.get(key); return t == null ? TAG_END : t.getId(); }
  public boolean contains(String key) { return tags.containsKey(key); }
  public boolean contains(String key, int type) {
    byte id = getTagType(key);
    return id == type || type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE;
  }
  private NumericTag number(String key) { return tags.get(key) instanceof NumericTag n ? n : IntTag.valueOf(0); }
  public byte getByte(String key) { return number(key).getAsByte(); }
  public short getShort(String key) { return number(key).getAsShort(); }
  public int getInt(String key) { return number(key).getAsInt(); }
  public long getLong(String key) { return number(key).getAsLong(); }
  public float getFloat(String key) { return number(key).getAsFloat(); }
  public double getDouble(String key) { return number(key).getAsDouble(); }
  public boolean getBoolean(String key) { return getByte(key) != 0; }
  public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }
  public int[] getIntArray(String key) { return tags.get(key) instanceof IntArrayTag a ? a.getAsIntArray() : new int[0]; }
  public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
  public ListTag getList(String key, int elementType) {
    return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType) ? l : new ListTag();
  }
  public boolean hasUUID(String key) { return getIntArray(key).length == 4; }
  public UUID getUUID(String key) {
    int[] a = getIntArray(key);
    return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
  }
  public CompoundTag merge(CompoundTag other) {
    other.tags.forEach((k, v) -> put(k, v instanceof CompoundTag c && get(k) instanceof CompoundTag mine ? mine.merge(c) : v.copy()));
    return this;
  }

  public CompoundTag copy() { CompoundTag t = new CompoundTag(); tags.forEach((k, v) -> t.put(k, v.copy())); return t; }
  public String getAsString() {
    return tags.entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringTag.quote(e.getKey())) + ":" + e.getValue())
        .collect(Collectors.joining(",", "{", "}"));
  }
  public String toString() { return getAsString(); }
  public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
  public int hashCode() { return tags.hashCode(); }
}
