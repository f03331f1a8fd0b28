// Stand-in for Minecraft's Component
package net.minecraft.network.chat;

import java.util.*;

public interface Component extends FormattedText {
  Style getStyle();
  List<Component> getSiblings();
  String getContentsString();
  MutableComponent copy();

  default String getString() {
    StringBuilder out = new StringBuilder(getContentsString());
    for (Component sibling : getSiblings()) out.append(sibling.getString());
    return out.toString();
  }

  static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
  static MutableComponent empty() { return literal(""); }
  static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }
  static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
