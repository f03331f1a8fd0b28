// Stand-in for Minecraft's EditBox
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;

public class EditBox extends AbstractWidget {
  private static final int KEY_BACKSPACE = 259;
  private static final int KEY_DELETE = 261;
  private static final int KEY_RIGHT = 262;
  private static final int KEY_LEFT = 263;
  private static final int KEY_HOME = 268;
  private static final int KEY_END = 269;

  private String value = "";
  private int maxLength = 32;
  private int cursor;

  public EditBox(Font font, int x, int y, int width, int height, Component message) {
    super(x, y, width, height, message);
  }

  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
    setValue(value);
  }

  public void setValue(String text) {
    value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    cursor = value.length();
  }

  public String getValue() {
    return value;
  }

  private boolean canConsumeInput() {
    return visible && isFocused();
  }

  @Override
  public boolean charTyped(char codePoint, int modifiers) {
    if (!canConsumeInput()) {
      return false;
    }
    if (codePoint >= ' ' && codePoint != 127 && codePoint != '\u00a7' && value.length() < maxLength) {
      value = value.substring(0, cursor) + codePoint + value.substring(cursor);
      cursor++;
    }
    return true;
  }

  @Override
  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    if (!canConsumeInput()) {
      return false;
    }
    switch (keyCode) {
      case KEY_BACKSPACE -> {
        if (cursor > 0) {
          value = value.substring(0, cursor - 1) + value.substring(cursor);
          cursor--;
        }
      }
      case KEY_DELETE -> {
        if (cursor < value.length()) {
          value = value.substring(0, cursor) + value.substring(cursor + 1);
        }
      }
      case KEY_LEFT -> cursor = Math.max(0, cursor - 1);
      case KEY_RIGHT -> cursor = Math.min(value.length(), cursor + 1);
      case KEY_HOME -> cursor = 0;
      case KEY_END -> cursor = value.length();
      default -> {
        return false;
      }
    }
    return true;
  }
}
