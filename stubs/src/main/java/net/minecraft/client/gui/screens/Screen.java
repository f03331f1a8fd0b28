// Stand-in for Minecraft's Screen
package net.minecraft.client.gui.screens;

import java.util.*;
import javax.annotation.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.client.gui.narration.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;

public abstract class Screen implements Renderable {
  private static final int KEY_ESCAPE = 256;

  protected final Component title;
  private final List<GuiEventListener> children = new ArrayList<>();
  private final List<Renderable> renderables = new ArrayList<>();
  @Nullable
  protected Minecraft minecraft;
  protected Font font;
  public int width;
  public int height;
  @Nullable
  private GuiEventListener focused;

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
    renderables.clear();
    setFocused(null);
    init();
  }

  protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
    renderables.add(widget);
    children.add(widget);
    return widget;
  }

  public List<? extends GuiEventListener> children() {
    return children;
  }

  protected void setInitialFocus(GuiEventListener listener) {
    setFocused(listener);
  }

  public void setFocused(@Nullable GuiEventListener listener) {
    if (focused != null) {
      focused.setFocused(false);
    }
    if (listener != null) {
      listener.setFocused(true);
    }
    focused = listener;
  }

  @Override
  public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    renderBackground(guiGraphics, mouseX, mouseY, partialTick);
    for (Renderable renderable : renderables) {
      renderable.render(guiGraphics, mouseX, mouseY, partialTick);
    }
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

  public boolean shouldCloseOnEsc() {
    return true;
  }

  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    if (keyCode == KEY_ESCAPE && shouldCloseOnEsc()) {
      onClose();
      return true;
    }
    return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
  }

  public boolean charTyped(char codePoint, int modifiers) {
    return focused != null && focused.charTyped(codePoint, modifiers);
  }

  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    for (GuiEventListener child : List.copyOf(children)) {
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

  public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) {
    return stack.getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player, TooltipFlag.Default.NORMAL);
  }
}
