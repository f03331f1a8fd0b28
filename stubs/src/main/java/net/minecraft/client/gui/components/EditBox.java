// Stand-in for Minecraft's EditBox
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;

/**
 * Editing keeps only a cursor, with no selection, clipboard, filter or change responder as the
 * real box has.
 */
public class EditBox extends AbstractWidget {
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

  @Override
  public boolean charTyped(char codePoint, int modifiers) {
    if (!visible || !isFocused()) {
      return false;
    }
    if (codePoint >= ' ' && codePoint != 127 && codePoint != '\u00a7' && value.length() < maxLength) {
      value = value.substring(0, cursor) + codePoint + value.substring(cursor++);
    }
    return true;
  }

  @Override
  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    if (!visible || !isFocused()) {
      return false;
    }
    switch (keyCode) {
      case 259 -> {
        if (cursor > 0) {
          value = value.substring(0, --cursor) + value.substring(cursor + 1);
        }
      }
      case 261 -> {
        if (cursor < value.length()) {
          value = value.substring(0, cursor) + value.substring(cursor + 1);
        }
      }
      case 263 -> cursor = Math.max(0, cursor - 1);
      case 262 -> cursor = Math.min(value.length(), cursor + 1);
      case 268 -> cursor = 0;
      case 269 -> cursor = value.length();
      default -> {
        return false;
      }
    }
    return true;
  }
}
