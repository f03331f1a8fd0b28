// Stand-in for Minecraft's ByteBufCodecs
package net.minecraft.network.codec;

import java.nio.charset.*;
import com.mojang.serialization.*;
import io.netty.buffer.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.nbt.*;

public interface ByteBufCodecs {
  StreamCodec<ByteBuf, Long> LONG = StreamCodec.of(ByteBuf::writeLong, ByteBuf::readLong);
  /**
   * No maximum string length is checked on either side, unlike the game's codec.
   */
  StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of(
      (buf, s) -> { byte[] b = s.getBytes(StandardCharsets.UTF_8); writeVarInt(buf, b.length); buf.writeBytes(b); },
      buf -> { byte[] b = new byte[readVarInt(buf)]; buf.readBytes(b); return new String(b, StandardCharsets.UTF_8); });

  static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
    return StreamCodec.of(
        (buf, value) -> writeTag(buf, codec.encodeStart(ops(buf.registryAccess()), value).getOrThrow(e -> new IllegalArgumentException("Failed to encode: " + e))),
        buf -> codec.parse(ops(buf.registryAccess()), readTag(buf)).getOrThrow(e -> new IllegalArgumentException("Failed to decode: " + e)));
  }

  private static com.mojang.serialization.DynamicOps<Tag> ops(RegistryAccess access) { return access.createSerializationContext(NbtOps.INSTANCE); }

  static void writeVarInt(ByteBuf buf, int value) {
    while ((value & ~0x7F) != 0) { buf.writeByte(value & 0x7F | 0x80); value >>>= 7; }
    buf.writeByte(value);
  }
  static int readVarInt(ByteBuf buf) {
    int value = 0, shift = 0, b;
    // After five bytes this stops and returns what it has read, while the game throws for an
    // oversized VarInt.
    do { b = buf.readByte(); value |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0 && shift < 35);
    return value;
  }

  /**
   * This writes a private layout, with VarInt counts and UTF-8 keys and no end marker after
   * compounds, and it is not the game's network NBT format. Tag types not listed here write only
   * their id byte, and readTag returns EndTag for them.
   */
  private static void writeTag(ByteBuf buf, Tag tag) {
    buf.writeByte(tag.getId());
    if (tag instanceof CompoundTag c) {
      writeVarInt(buf, c.size());
      for (String key : c.getAllKeys()) { STRING_UTF8.encode(buf, key); writeTag(buf, c.get(key)); }
    } else if (tag instanceof ListTag l) {
      writeVarInt(buf, l.size());
      l.forEach(e -> writeTag(buf, e));
    } else if (tag instanceof IntArrayTag a) {
      writeVarInt(buf, a.getAsIntArray().length);
      for (int i : a.getAsIntArray()) buf.writeInt(i);
    } else if (tag instanceof StringTag s) STRING_UTF8.encode(buf, s.value());
    else if (tag instanceof ByteTag n) buf.writeByte(n.getAsByte());
    else if (tag instanceof ShortTag n) buf.writeShort(n.getAsShort());
    else if (tag instanceof IntTag n) buf.writeInt(n.getAsInt());
    else if (tag instanceof LongTag n) buf.writeLong(n.getAsLong());
    else if (tag instanceof FloatTag n) buf.writeFloat(n.getAsFloat());
    else if (tag instanceof DoubleTag n) buf.writeDouble(n.getAsDouble());
  }
  private static Tag readTag(ByteBuf buf) {
    byte id = buf.readByte();
    switch (id) {
      case Tag.TAG_COMPOUND -> {
        CompoundTag c = new CompoundTag();
        for (int i = readVarInt(buf); i > 0; i--) c.put(STRING_UTF8.decode(buf), readTag(buf));
        return c;
      }
      case Tag.TAG_LIST -> {
        ListTag l = new ListTag();
        for (int i = readVarInt(buf); i > 0; i--) l.add(readTag(buf));
        return l;
      }
      case Tag.TAG_INT_ARRAY -> {
        int[] a = new int[readVarInt(buf)];
        for (int i = 0; i < a.length; i++) a[i] = buf.readInt();
        return new IntArrayTag(a);
      }
      case Tag.TAG_STRING -> { return StringTag.valueOf(STRING_UTF8.decode(buf)); }
      case Tag.TAG_BYTE -> { return ByteTag.valueOf(buf.readByte()); }
      case Tag.TAG_SHORT -> { return ShortTag.valueOf(buf.readShort()); }
      case Tag.TAG_INT -> { return IntTag.valueOf(buf.readInt()); }
      case Tag.TAG_LONG -> { return LongTag.valueOf(buf.readLong()); }
      case Tag.TAG_FLOAT -> { return FloatTag.valueOf(buf.readFloat()); }
      case Tag.TAG_DOUBLE -> { return DoubleTag.valueOf(buf.readDouble()); }
      default -> { return EndTag.INSTANCE; }
    }
  }
}
