// Stand-in for Minecraft's ListTag
package net.minecraft.nbt;

import java.util.*;
import java.util.stream.*;

public final class ListTag extends AbstractList<Tag> implements Tag {
  private final List<Tag> list = new ArrayList<>();

  public byte getId() { return TAG_LIST; }
  public Tag get(int i) { return list.get(i); }
  public int size() { return list.size(); }
  public Tag set(int i, Tag tag) { return list.set(i, tag); }
  /**
   * No element-type check is made, so tags of mixed types can be added; the game's list throws
   * UnsupportedOperationException for a tag of another type. getElementType here reads the first
   * element, so it goes back to TAG_END once the list is empty.
   */
  public void add(int i, Tag tag) { list.add(i, tag); }
  public Tag remove(int i) { return list.remove(i); }
  public byte getElementType() { return list.isEmpty() ? TAG_END : list.get(0).getId(); }
  public CompoundTag getCompound(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
  public ListTag copy() { ListTag t = new ListTag(); list.forEach(e -> t.add(e.copy())); return t; }
  public String getAsString() { return list.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]")); }
  public String toString() { return getAsString(); }
}
