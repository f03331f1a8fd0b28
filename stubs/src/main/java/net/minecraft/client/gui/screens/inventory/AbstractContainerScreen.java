// Stand-in for Minecraft's AbstractContainerScreen
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

/**
 * Records each active slot's item and the carried stack relative to the centred panel, but has no
 * slot highlight and no slot click handling as the real screen does.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
  protected int imageWidth = 176;
  protected int imageHeight = 166;
  protected int inventoryLabelY;
  protected final T menu;
  protected final Component playerInventoryTitle;
  @Nullable
  protected Slot hoveredSlot;
  protected int leftPos;
  protected int topPos;

  public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
    super(title);
    this.menu = menu;
    this.playerInventoryTitle = playerInventory.getDisplayName();
    this.inventoryLabelY = imageHeight - 94;
  }

  @Override
  protected void init() {
    leftPos = (width - imageWidth) / 2;
    topPos = (height - imageHeight) / 2;
  }

  @Override
  public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    super.render(guiGraphics, mouseX, mouseY, partialTick);
    guiGraphics.pose().pushPose();
    guiGraphics.pose().translate(leftPos, topPos, 0.0F);
    hoveredSlot = null;
    for (Slot slot : menu.slots) {
      if (!slot.isActive()) {
        continue;
      }
      guiGraphics.renderItem(slot.getItem(), slot.x, slot.y);
      guiGraphics.renderItemDecorations(font, slot.getItem(), slot.x, slot.y);
      if (mouseX - leftPos >= slot.x - 1 && mouseX - leftPos < slot.x + 17 && mouseY - topPos >= slot.y - 1
          && mouseY - topPos < slot.y + 17) {
        hoveredSlot = slot;
      }
    }
    renderLabels(guiGraphics, mouseX, mouseY);
    ItemStack carried = menu.getCarried();
    if (!carried.isEmpty()) {
      guiGraphics.renderItem(carried, mouseX - leftPos - 8, mouseY - topPos - 8);
    }
    guiGraphics.pose().popPose();
  }

  @Override
  public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
    renderBg(guiGraphics, partialTick, mouseX, mouseY);
  }

  protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

  protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    // The title sits at a fixed 8,6, and there are no titleLabelX, titleLabelY or inventoryLabelX
    // fields that the real screen lets subclasses move.
    guiGraphics.drawString(font, title, 8, 6, 0x404040, false);
    guiGraphics.drawString(font, playerInventoryTitle, 8, inventoryLabelY, 0x404040, false);
  }

  protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    if (menu.getCarried().isEmpty() && hoveredSlot != null && hoveredSlot.hasItem()) {
      guiGraphics.renderTooltip(font, hoveredSlot.getItem(), mouseX, mouseY);
    }
  }

  @Override
  public final void tick() {
    super.tick();
    if (minecraft.player.isAlive() && !minecraft.player.isRemoved()) {
      containerTick();
    } else {
      minecraft.player.closeContainer();
    }
  }

  protected void containerTick() {
  }

  @Override
  public void onClose() {
    minecraft.player.closeContainer();
    super.onClose();
  }
}
