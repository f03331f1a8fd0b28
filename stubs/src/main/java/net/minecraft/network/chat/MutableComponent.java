// Stand-in for Minecraft's MutableComponent
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.*;
import javax.annotation.*;
import net.minecraft.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {
  private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
  @Nullable private final String text;
  @Nullable private final String key;
  private final Object[] args;
  private final List<Component> siblings = new ArrayList<>();
  private Style style = Style.EMPTY;

  MutableComponent(@Nullable String text, @Nullable String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

  public Style getStyle() { return style; }
  public List<Component> getSiblings() { return siblings; }
  public MutableComponent setStyle(Style style) { this.style = style; return this; }
  public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
  public MutableComponent append(String text) { return append(Component.literal(text)); }
  public MutableComponent withStyle(ChatFormatting... formats) { return setStyle(style.applyFormats(formats)); }

  public MutableComponent copy() {
    MutableComponent c = new MutableComponent(text, key, args).setStyle(style);
    siblings.forEach(c::append);
    return c;
  }

  public String getContentsString() {
    if (text != null) return text;
    String format = Language.getInstance().getOrDefault(key);
    Matcher m = FORMAT.matcher(format);
    StringBuilder out = new StringBuilder();
    int next = 0;
    while (m.find()) {
      String replacement;
      if (m.group(2).equals("%") && m.group(1) == null) replacement = "%";
      else if (!m.group(2).equals("s")) return format;
      else {
        int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
        if (index < 0 || index >= args.length) return format;
        // A Component argument becomes its plain string here, losing its style, where Minecraft
        // inserts the component itself into the translated text.
        replacement = args[index] instanceof Component c ? c.getString() : String.valueOf(args[index]);
      }
      m.appendReplacement(out, Matcher.quoteReplacement(replacement));
    }
    m.appendTail(out);
    return out.toString();
  }

  public boolean equals(Object o) {
    return o instanceof MutableComponent c && Objects.equals(c.text, text) && Objects.equals(c.key, key)
        && Arrays.equals(c.args, args) && c.style.equals(style) && c.siblings.equals(siblings);
  }
  public int hashCode() { return Objects.hash(text, key, style, siblings); }
  public String toString() { return getString(); }
}
