// Stand-in for Minecraft's NbtOps
package net.minecraft.nbt;

import java.util.stream.*;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;

public final class NbtOps implements DynamicOps<Tag> {
  public static final NbtOps INSTANCE = new NbtOps();
  private NbtOps() {}

  public Tag empty() { return EndTag.INSTANCE; }
  public Tag createNumeric(Number v) { return DoubleTag.valueOf(v.doubleValue()); }
  public Tag createByte(byte v) { return ByteTag.valueOf(v); }
  public Tag createInt(int v) { return IntTag.valueOf(v); }
  public Tag createLong(long v) { return LongTag.valueOf(v); }
  public Tag createFloat(float v) { return FloatTag.valueOf(v); }
  public Tag createString(String v) { return StringTag.valueOf(v); }
  public Tag createList(Stream<Tag> input) { ListTag list = new ListTag(); input.forEach(list::add); return list; }
  public Tag createMap(Stream<Pair<Tag, Tag>> map) {
    CompoundTag tag = new CompoundTag();
    // A key that is not a string tag is turned into text through getAsString instead of being
    // rejected as in the game.
    map.forEach(p -> tag.put(p.getFirst().getAsString(), p.getSecond()));
    return tag;
  }

  public DataResult<Number> getNumberValue(Tag input) {
    return input instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
  }
  public DataResult<String> getStringValue(Tag input) {
    return input instanceof StringTag s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + input);
  }
  /**
   * Only list and int-array tags give a stream here; the game also streams byte-array and
   * long-array tags.
   */
  public DataResult<Stream<Tag>> getStream(Tag input) {
    if (input instanceof ListTag l) return DataResult.success(l.stream());
    if (input instanceof IntArrayTag a) return DataResult.success(java.util.Arrays.stream(a.getAsIntArray()).mapToObj(IntTag::valueOf));
    return DataResult.error(() -> "Not a list: " + input);
  }
  public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
    if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
    return DataResult.success(c.getAllKeys().stream().map(k -> Pair.of(createString(k), c.get(k))));
  }
}
