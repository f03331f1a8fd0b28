// Stand-in for Minecraft's AbstractWidget
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.*;

/**
 * Position is fixed at construction, with no setters, and clicks play no sound, unlike the real
 * widget.
 */
public abstract class AbstractWidget {
  private final int x;
  private final int y;
  public final int width;
  public final int height;
  private Component message;
  private boolean focused;
  public boolean active = true;
  public boolean visible = true;

  protected AbstractWidget(int x, int y, int width, int height, Component message) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.message = message;
  }

  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    if (!active || !visible || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) {
      return false;
    }
    onClick(mouseX, mouseY);
    return true;
  }

  public void onClick(double mouseX, double mouseY) {
  }

  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    return false;
  }

  public boolean charTyped(char codePoint, int modifiers) {
    return false;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public Component getMessage() {
    return message;
  }

  public void setMessage(Component message) {
    this.message = message;
  }

  public void setFocused(boolean focused) {
    this.focused = focused;
  }

  public boolean isFocused() {
    return focused;
  }
}
