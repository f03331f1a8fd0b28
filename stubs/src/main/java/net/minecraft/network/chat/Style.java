// Stand-in for Minecraft's Style
package net.minecraft.network.chat;

import javax.annotation.*;
import net.minecraft.*;

/**
 * Only the colour and five format flags are kept; the game's style also carries click and hover
 * events, insertion text and font.
 */
public record Style(@Nullable TextColor color, @Nullable Boolean bold, @Nullable Boolean italic,
          @Nullable Boolean underlined, @Nullable Boolean strikethrough, @Nullable Boolean obfuscated) {
  public static final Style EMPTY = new Style(null, null, null, null, null, null);

  @Nullable public TextColor getColor() { return color; }

  public Style applyFormat(ChatFormatting f) {
    return switch (f) {
      case BOLD -> new Style(color, true, italic, underlined, strikethrough, obfuscated);
      case ITALIC -> new Style(color, bold, true, underlined, strikethrough, obfuscated);
      case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
      case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
      case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
      case RESET -> EMPTY;
      default -> new Style(TextColor.fromLegacyFormat(f), bold, italic, underlined, strikethrough, obfuscated);
    };
  }
  public Style applyFormats(ChatFormatting... formats) {
    Style s = this;
    for (ChatFormatting f : formats) s = s.applyFormat(f);
    return s;
  }
}
