// Stand-in for Minecraft's FriendlyByteBuf
package net.minecraft.network;

import io.netty.buffer.*;
import net.minecraft.network.codec.*;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
  public FriendlyByteBuf(ByteBuf source) { super(source); }

  public FriendlyByteBuf writeVarInt(int value) { ByteBufCodecs.writeVarInt(this, value); return this; }
  public int readVarInt() { return ByteBufCodecs.readVarInt(this); }
  /**
   * No length limit applies to writeUtf or readUtf here; the game caps strings at 32767 characters
   * and fails on longer ones.
   */
  public FriendlyByteBuf writeUtf(String value) { ByteBufCodecs.STRING_UTF8.encode(this, value); return this; }
  public String readUtf() { return ByteBufCodecs.STRING_UTF8.decode(this); }
}
