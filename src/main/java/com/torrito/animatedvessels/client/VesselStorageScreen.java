package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.AnimatedVessels;
import com.torrito.animatedvessels.menu.VesselStorageMenu;
import com.torrito.animatedvessels.power.CoreKind;
import com.torrito.animatedvessels.power.CoreType;
import com.torrito.animatedvessels.power.PowerMath;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** The vessel's storage panel: pages of storage slots, the flame meter
 *  and cook arrow where the core keeps a fuel slot, and a read-out of the
 *  power left. */
public class VesselStorageScreen extends AbstractContainerScreen<VesselStorageMenu> {
    private static final ResourceLocation TEXTURE =
            AnimatedVessels.id("textures/gui/vessel_storage.png");

    private static final int TEXT_COLOR = 0x404040;
    private static final int BAD_COLOR = 0xB3261E;
    // Slots left out by a smaller page.
    private static final int PANEL_COLOR = 0xFFC6C6C6;

    public VesselStorageScreen(final VesselStorageMenu menu, final Inventory inventory,
                               final Component title) {
        super(menu, inventory, title);
        this.imageWidth = 176;
        this.imageHeight = 190;
        this.inventoryLabelY = 97;
    }

    @Override
    protected void init() {
        super.init();
        if (this.menu.getPageCount() > 1) {
            this.addRenderableWidget(Button.builder(Component.literal("<"),
                            button -> this.turnTo(this.menu.getPage() - 1))
                    .bounds(this.leftPos + 118, this.topPos + 4, 12, 12).build());
            this.addRenderableWidget(Button.builder(Component.literal(">"),
                            button -> this.turnTo(this.menu.getPage() + 1))
                    .bounds(this.leftPos + 156, this.topPos + 4, 12, 12).build());
        }
    }

    /** Turns the page here right away and sends the resulting page to the
     *  server as a menu button click. */
    private void turnTo(final int page) {
        // The menu's own page is read back after setting it, so the server is sent whatever page
        // the menu settled on rather than the raw request.
        this.menu.setPage(page);
        // Without a game mode, the page only turns on this side.
        if (this.minecraft != null && this.minecraft.gameMode != null) {
            this.minecraft.gameMode.handleInventoryButtonClick(
                    this.menu.containerId, this.menu.getPage());
        }
    }

    @Override
    public void render(final GuiGraphics graphics, final int mouseX, final int mouseY,
                       final float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(final GuiGraphics graphics, final float partialTick,
                            final int mouseX, final int mouseY) {
        graphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0,
                this.imageWidth, this.imageHeight);

        // Storage slots missing from a smaller page are painted over.
        final int firstOnPage = this.menu.getPage() * VesselStorageMenu.SLOTS_PER_PAGE;
        for (int cell = 0; cell < VesselStorageMenu.SLOTS_PER_PAGE; cell++) {
            if (firstOnPage + cell >= this.menu.getStorageSlots()) {
                // Nine columns of 18-pixel cells. Cell 10 lands in column 1, row 1, at (leftPos +
                // 25, topPos + 35).
                final int x = this.leftPos + 7 + cell % 9 * 18;
                final int y = this.topPos + 17 + cell / 9 * 18;
                graphics.fill(x, y, x + 18, y + 18, PANEL_COLOR);
            }
        }

        // The furnace band, if the core keeps one: fuel slot frame, empty
        // flame with the burn fill rising in it, cook arrow filling next to it.
        if (this.menu.hasFuelSlot()) {
            final int x = this.leftPos + VesselStorageMenu.FUEL_X;
            final int y = this.topPos + VesselStorageMenu.FUEL_Y;
            graphics.blit(TEXTURE, x - 1, y - 1, 176, 0, 18, 18);
            graphics.blit(TEXTURE, x + 20, y + 1, 176, 18, 14, 14);
            // Ceiling division so any burn shows at least one pixel; 0 only
            // for no burn at all.
            final int lit = (this.menu.getFlamePercent() * 14 + 99) / 100;
            // A 1% burn gives (14 + 99) / 100 = 1 pixel, and 100% gives the full 14.
            if (lit > 0) {
                // Revealed from the bottom up.
                graphics.blit(TEXTURE, x + 20, y + 1 + 14 - lit,
                        190, 32 - lit, 14, lit);
            }
            if (this.menu.cooks()) {
                graphics.blit(TEXTURE, x + 38, y, 176, 32, 24, 16);
                // This rounds down, unlike the flame. Under 5% draws no arrow (4 * 24 / 100 = 0),
                // and 50% draws 12 of 24 pixels.
                final int done = this.menu.getCookPercent() * 24 / 100;
                if (done > 0) {
                    graphics.blit(TEXTURE, x + 38, y, 176, 48, done, 16);
                }
            }
        }
    }

    @Override
    protected void renderLabels(final GuiGraphics graphics, final int mouseX,
                                final int mouseY) {
        super.renderLabels(graphics, mouseX, mouseY);
        if (this.menu.getPageCount() > 1) {
            final Component pageText = Component.literal((this.menu.getPage() + 1)
                    + "/" + this.menu.getPageCount());
            graphics.drawString(this.font, pageText,
                    143 - this.font.width(pageText) / 2, 6, TEXT_COLOR, false);
        }

        // The read-out under the core: what this vessel runs on, its minutes
        // left, the steam core's water too.
        final CoreType core = this.menu.getCoreType();
        if (core == null) {
            return;
        }
        // Right of a furnace band it yields the room.
        int x = 8;
        if (this.menu.hasFuelSlot()) {
            // With the cook arrow the band is wider, so the text moves further right.
            x = this.menu.cooks() ? 74 : 46;
        }
        int y = 75;
        final String kind = core.kind() == CoreKind.SOUL ? "soul"
                : core.kind() == CoreKind.STEAM ? "steam" : "fire";
        final int minutes = this.menu.getMinutesLeft();
        final Component powerText = minutes > 0
                ? Component.translatable(
                        "gui.animated_vessels.storage." + kind, PowerMath.shortText(minutes))
                : Component.translatable("gui.animated_vessels.storage." + kind + ".out");
        final boolean steam = core.kind() == CoreKind.STEAM;
        // Steam text sits 5 pixels higher so the water line at y + 9 fits below it. The other
        // kinds get a single line at y + 4.
        graphics.drawString(this.font, powerText, x, steam ? y - 1 : y + 4,
                minutes > 0 ? TEXT_COLOR : BAD_COLOR, false);
        if (steam) {
            final int water = this.menu.getWaterPercent();
            graphics.drawString(this.font, Component.translatable(
                            "gui.animated_vessels.storage.water", water), x, y + 9,
                    water > 0 ? TEXT_COLOR : BAD_COLOR, false);
        }
    }
}
