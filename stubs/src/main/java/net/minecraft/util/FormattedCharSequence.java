// Stand-in for Minecraft's FormattedCharSequence
package net.minecraft.util;

import net.minecraft.network.chat.*;

@FunctionalInterface
public interface FormattedCharSequence {
  boolean accept(FormattedCharSink sink);

  static FormattedCharSequence forward(String text, Style style) {
    return sink -> {
      // Position counts code points, not Minecraft's char index.
      for (int i = 0, n = 0; i < text.length(); i += Character.charCount(text.codePointAt(i)), n++)
        if (!sink.accept(n, style, text.codePointAt(i))) return false;
      return true;
    };
  }
}
