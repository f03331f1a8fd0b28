// Stand-in for Minecraft's Button
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.*;

public class Button extends AbstractWidget {
  protected final OnPress onPress;

  protected Button(Builder builder) {
    super(builder.x, builder.y, builder.width, builder.height, builder.message);
    this.onPress = builder.onPress;
  }

  public static Builder builder(Component message, OnPress onPress) {
    return new Builder(message, onPress);
  }

  @Override
  public void onClick(double mouseX, double mouseY) {
    onPress.onPress(this);
  }

  @Override
  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    // Plays no click sound, unlike Minecraft's button, which sounds before pressing.
    if (active && visible && isFocused() && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
      onPress.onPress(this);
      return true;
    }
    return false;
  }

  @FunctionalInterface
  public interface OnPress {
    void onPress(Button button);
  }

  public static class Builder {
    private final Component message;
    private final OnPress onPress;
    private int x;
    private int y;
    private int width = 150;
    private int height = 20;

    public Builder(Component message, OnPress onPress) {
      this.message = message;
      this.onPress = onPress;
    }

    public Builder bounds(int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      return this;
    }

    public Button build() {
      return new Button(this);
    }
  }
}
