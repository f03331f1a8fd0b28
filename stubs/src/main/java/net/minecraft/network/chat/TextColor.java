// Stand-in for Minecraft's TextColor
package net.minecraft.network.chat;

import javax.annotation.*;
import net.minecraft.*;

public record TextColor(int value) {
  @Nullable public static TextColor fromLegacyFormat(ChatFormatting format) { return format.isColor() ? new TextColor(format.getColor()) : null; }
  public int getValue() { return value; }
}
