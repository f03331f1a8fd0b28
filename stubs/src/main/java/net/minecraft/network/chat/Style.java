// Stand-in for Minecraft's Style
package net.minecraft.network.chat;

import javax.annotation.*;
import net.minecraft.*;

public record Style(@Nullable TextColor color, @Nullable Boolean bold, @Nullable Boolean italic,
          @Nullable Boolean underlined, @Nullable Boolean strikethrough, @Nullable Boolean obfuscated) {
  public static final Style EMPTY = new Style(null, null, null, null, null, null);

  @Nullable public TextColor getColor() { return color; }

  public Style withColor(@Nullable TextColor c) { return new Style(c, bold, italic, underlined, strikethrough, obfuscated); }
  public Style withColor(@Nullable ChatFormatting f) { return withColor(f == null ? null : TextColor.fromLegacyFormat(f)); }
  public Style withColor(int rgb) { return withColor(TextColor.fromRgb(rgb)); }
  public Style withBold(@Nullable Boolean b) { return new Style(color, b, italic, underlined, strikethrough, obfuscated); }
  public Style withItalic(@Nullable Boolean b) { return new Style(color, bold, b, underlined, strikethrough, obfuscated); }

  public Style applyFormat(ChatFormatting f) {
    return switch (f) {
      case BOLD -> withBold(true);
      case ITALIC -> withItalic(true);
      case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
      case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
      case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
      case RESET -> EMPTY;
      default -> withColor(f);
    };
  }
  public Style applyFormats(ChatFormatting... formats) {
    Style s = this;
    for (ChatFormatting f : formats) s = s.applyFormat(f);
    return s;
  }
  public Style applyTo(Style parent) {
    return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold, italic != null ? italic : parent.italic,
        underlined != null ? underlined : parent.underlined, strikethrough != null ? strikethrough : parent.strikethrough,
        obfuscated != null ? obfuscated : parent.obfuscated);
  }
}
