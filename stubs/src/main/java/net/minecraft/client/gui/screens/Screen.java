// Stand-in for Minecraft's Screen
package net.minecraft.client.gui.screens;

import java.util.*;
import javax.annotation.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;

/**
 * Widgets go only into children, with no separate renderables list and no tab navigation as in the
 * real screen.
 */
public abstract class Screen {
  protected final Component title;
  public final List<AbstractWidget> children = new ArrayList<>();
  @Nullable
  protected Minecraft minecraft;
  protected Font font;
  public int width;
  public int height;
  @Nullable
  private AbstractWidget focused;

  protected Screen(Component title) {
    this.title = title;
  }

  public Component getTitle() {
    return title;
  }

  public final void init(Minecraft minecraft, int width, int height) {
    this.minecraft = minecraft;
    this.font = minecraft.font;
    this.width = width;
    this.height = height;
    rebuildWidgets();
  }

  protected void init() {
  }

  protected void rebuildWidgets() {
    children.clear();
    setFocused(null);
    init();
  }

  protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
    children.add(widget);
    return widget;
  }

  protected void setInitialFocus(AbstractWidget listener) {
    setFocused(listener);
  }

  public void setFocused(@Nullable AbstractWidget listener) {
    if (focused != null) {
      focused.setFocused(false);
    }
    if (listener != null) {
      listener.setFocused(true);
    }
    focused = listener;
  }

  /**
   * Added widgets are not drawn here, unlike the real screen, which renders each one after the
   * background.
   */
  public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    renderBackground(guiGraphics, mouseX, mouseY, partialTick);
  }

  public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
  }

  public void tick() {
  }

  public void onClose() {
    minecraft.setScreen(null);
  }

  public boolean isPauseScreen() {
    return true;
  }

  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    if (keyCode == 256) {
      onClose();
      return true;
    }
    return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
  }

  public boolean charTyped(char codePoint, int modifiers) {
    return focused != null && focused.charTyped(codePoint, modifiers);
  }

  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    for (AbstractWidget child : List.copyOf(children)) {
      if (child.mouseClicked(mouseX, mouseY, button)) {
        setFocused(child);
        return true;
      }
    }
    return false;
  }

  public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
    return false;
  }
}
