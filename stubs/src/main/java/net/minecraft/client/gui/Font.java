// Stand-in for Minecraft's Font
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.util.*;

/**
 * Every code point counts as 6 wide, unlike the real font's per-glyph widths, and split cuts any
 * word longer than a line into fixed-length pieces.
 */
public class Font {
  private static final int CHAR_WIDTH = 6;

  public int width(String text) {
    return text.codePointCount(0, text.length()) * CHAR_WIDTH;
  }

  public int width(FormattedText text) {
    return width(text.getString());
  }

  public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
    List<FormattedCharSequence> lines = new ArrayList<>();
    int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
    for (String paragraph : text.getString().split("\n", -1)) {
      StringBuilder line = new StringBuilder();
      for (String word : paragraph.split(" ", -1)) {
        while (word.length() > perLine) {
          if (line.length() > 0) {
            lines.add(FormattedCharSequence.forward(line.toString(), Style.EMPTY));
            line.setLength(0);
          }
          lines.add(FormattedCharSequence.forward(word.substring(0, perLine), Style.EMPTY));
          word = word.substring(perLine);
        }
        if (line.length() > 0 && line.length() + 1 + word.length() > perLine) {
          lines.add(FormattedCharSequence.forward(line.toString(), Style.EMPTY));
          line.setLength(0);
        } else if (line.length() > 0) {
          line.append(' ');
        }
        line.append(word);
      }
      lines.add(FormattedCharSequence.forward(line.toString(), Style.EMPTY));
    }
    return lines;
  }

  static String plain(FormattedCharSequence text) {
    StringBuilder out = new StringBuilder();
    text.accept((index, style, codePoint) -> {
      out.appendCodePoint(codePoint);
      return true;
    });
    return out.toString();
  }
}
