/*
 * Draws the workbench panel and turns the menu's status code, number and detail into two lines of
 * text under the grid. A guide page counter, kept only on this screen and cycled by the "?"
 * button, decides whether the 3x3 grid is tinted with an example shape and whether an empty bench
 * shows guide text instead of the empty status. Hovering that button shows the guide as a tooltip,
 * which jumps to the slot named by a bad-key status while the guide is closed. The size button
 * only sends menu button id 0; its label is rebuilt every container tick from the menu's selected
 * size, so it follows whatever value the menu holds.
 */
package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.AnimatedVessels;
import com.torrito.animatedvessels.menu.BenchPlan;
import com.torrito.animatedvessels.menu.VesselWorkbenchMenu;
import com.torrito.animatedvessels.part.PartKeys;
import com.torrito.animatedvessels.part.PartPattern;
import com.torrito.animatedvessels.part.PartSlot;
import com.torrito.animatedvessels.part.PartType;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** The vessel workbench: status lines from the menu's plan, a guide that
 *  tints the grid with example shapes and lists every key and arm tool, and
 *  a button to pick the size. */
public class VesselWorkbenchScreen extends AbstractContainerScreen<VesselWorkbenchMenu> {
    private static final ResourceLocation TEXTURE =
            AnimatedVessels.id("textures/gui/vessel_workbench.png");
    private static final int TEXT_COLOR = 0x404040;
    private static final int GOOD_COLOR = 0x2E7D32;
    private static final int BAD_COLOR = 0xB3261E;
    /**
     * The tints are ARGB with partial alpha, so the grid texture still shows through the fills
     * drawn in renderBg; guideTint uses 0 to mean no fill at all.
     */
    private static final int MATERIAL_TINT = 0x6648B060;
    private static final int KEY_TINT = 0x77E8B020;
    private static final int PART_TINT = 0x664878D8;
    /**
     * The same box places the "?" button in init and drives the hover test in render, so both uses
     * move together if these change.
     */
    private static final int GUIDE_X = 8;
    private static final int GUIDE_Y = 17;
    private static final int GUIDE_SIZE = 16;
    /**
     * The status text origin is in panel coordinates, and the second line sits 10 pixels lower, at
     * y 85.
     */
    private static final int TEXT_X = 10;
    private static final int TEXT_Y = 75;

    /** Pages of the guide: one per part slot, then the part itself. */
    private static final int GUIDE_OFF = -1;
    /**
     * Pages run from GUIDE_OFF (-1), through one page per PartSlot ordinal, to this value for the
     * part page. With four slots, for instance, presses would cycle -1, 0, 1, 2, 3, 4 and back to
     * -1.
     */
    private static final int GUIDE_PART_PAGE = PartSlot.values().length;

    private Button sizeButton;
    /**
     * Held only in this screen, so the guide starts closed each time the screen is opened and is
     * never sent to the server.
     */
    private int guidePage = GUIDE_OFF;

    public VesselWorkbenchScreen(final VesselWorkbenchMenu menu, final Inventory inventory,
                                 final Component title) {
        super(menu, inventory, title);
        this.imageWidth = 176;
        this.imageHeight = 190;
        this.inventoryLabelY = 97;
    }

    @Override
    protected void init() {
        super.init();
        this.addRenderableWidget(Button.builder(Component.literal("?"),
                        button -> this.nextGuidePage())
                .bounds(this.leftPos + GUIDE_X, this.topPos + GUIDE_Y,
                        GUIDE_SIZE, GUIDE_SIZE).build());
        // The click changes nothing locally; the label only follows menu.getSelectedSize() as
        // containerTick refreshes it.
        this.sizeButton = this.addRenderableWidget(Button.builder(this.sizeLabel(),
                        button -> this.pressMenuButton(0))
                .bounds(this.leftPos + 98, this.topPos + 56, 70, 14).build());
    }

    private void nextGuidePage() {
        // After the part page it wraps back to closed, so repeated presses visit every page and
        // end closed.
        this.guidePage = this.guidePage >= GUIDE_PART_PAGE ? GUIDE_OFF : this.guidePage + 1;
    }

    private void pressMenuButton(final int id) {
        // If either is null, the click is dropped without any message.
        if (this.minecraft != null && this.minecraft.gameMode != null) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, id);
        }
    }

    private Component sizeLabel() {
        return Component.translatable("gui.animated_vessels.workbench.size",
                Component.translatable(
                        "size.animated_vessels." + this.menu.getSelectedSize().id()));
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // The label is rebuilt every tick, so it catches up once the menu's selected size changes,
        // such as after a size click.
        this.sizeButton.setMessage(this.sizeLabel());
    }

    @Override
    public void render(final GuiGraphics graphics, final int mouseX, final int mouseY,
                       final float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        this.renderTooltip(graphics, mouseX, mouseY);
        final int buttonX = this.leftPos + GUIDE_X;
        final int buttonY = this.topPos + GUIDE_Y;
        // This hover rectangle matches the button bounds given in init, and the guide is drawn
        // after renderTooltip.
        if (mouseX >= buttonX && mouseX < buttonX + GUIDE_SIZE
                && mouseY >= buttonY && mouseY < buttonY + GUIDE_SIZE) {
            // Hovering the guide button shows the guide as its tooltip.
            graphics.renderComponentTooltip(this.font,
                    this.guideTooltip(), mouseX, mouseY);
        }
    }

    @Override
    protected void renderBg(final GuiGraphics graphics, final float partialTick,
                            final int mouseX, final int mouseY) {
        graphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0,
                this.imageWidth, this.imageHeight);
        if (this.guidePage == GUIDE_OFF) {
            return;
        }
        // Squares run row-major, three per row, at an 18-pixel pitch from (30, 17). Square 4, for
        // example, is column 1 and row 1, so it lands at offset (48, 35), and each fill covers 16
        // by 16 pixels.
        for (int square = 0; square < PartPattern.SQUARES; square++) {
            final int tint = this.guideTint(square);
            if (tint != 0) {
                final int x = this.leftPos + 30 + square % 3 * 18;
                final int y = this.topPos + 17 + square / 3 * 18;
                graphics.fill(x, y, x + 16, y + 16, tint);
            }
        }
    }

    /** The color a square shows on the current guide page. */
    private int guideTint(final int square) {
        // On the part page only the middle row is tinted: square 3 shows material, square 4 the
        // part and square 5 the key.
        if (this.guidePage == GUIDE_PART_PAGE) {
            return square == 4 ? PART_TINT : square == 3 ? MATERIAL_TINT
                    : square == 5 ? KEY_TINT : 0;
        }
        // Any other page is a PartSlot ordinal. Material from the example shape is checked first,
        // so it wins over the key square if both name the same square.
        final PartSlot slot = PartSlot.values()[this.guidePage];
        if (PartPattern.isFilled(PartPattern.exampleShape(slot), square)) {
            return MATERIAL_TINT;
        }
        return square == PartPattern.exampleKeySquare(slot) ? KEY_TINT : 0;
    }

    @Override
    protected void renderLabels(final GuiGraphics graphics, final int mouseX, final int mouseY) {
        super.renderLabels(graphics, mouseX, mouseY);
        final int shown = this.menu.getStatus();
        final Component first;
        final Component second;
        int color;
        // Guide text replaces the status only while the bench reports empty, so any other status
        // still shows with the guide open.
        if (this.guidePage != GUIDE_OFF && shown == BenchPlan.STATUS_EMPTY) {
            first = Component.translatable("gui.animated_vessels.workbench.guide."
                    + guideName(this.guidePage) + ".1");
            second = Component.translatable("gui.animated_vessels.workbench.guide."
                    + guideName(this.guidePage) + ".2");
            color = TEXT_COLOR;
        } else {
            first = this.statusLine(shown, 1);
            second = this.statusLine(shown, 2);
            // Ready statuses are green and all others red, except the three neutral ones reset to
            // the plain text color just below.
            color = BenchPlan.isReady(shown) ? GOOD_COLOR : BAD_COLOR;
            // Neutral statuses are neither good nor bad.
            if (shown == BenchPlan.STATUS_EMPTY || shown == BenchPlan.STATUS_PART_ALONE
                    || shown == BenchPlan.STATUS_ARM_ALONE) {
                color = TEXT_COLOR;
            }
        }
        // statusLine returns null for statuses that use only one line, and then only the top line
        // is drawn.
        if (first != null) {
            graphics.drawString(this.font, first, TEXT_X, TEXT_Y, color, false);
        }
        if (second != null) {
            graphics.drawString(this.font, second, TEXT_X, TEXT_Y + 10, color, false);
        }
    }

    private static String guideName(final int page) {
        return page == GUIDE_PART_PAGE ? "part" : PartSlot.values()[page].id();
    }

    private static Component line(final String name, final int which,
                                  final Object... args) {
        // Keys take the form gui.animated_vessels.workbench.<name>.<which>, so which = 1 or 2
        // picks the top or bottom line, and args fill the translation's placeholders.
        return Component.translatable("gui.animated_vessels.workbench." + name
                + "." + which, args);
    }

    /** Both lines of one status, null where the line stays empty. */
    private @Nullable Component statusLine(final int shown, final int which) {
        // Number and detail mean different things per status. For READY_NEW, detail picks a
        // PartType and number is shown with the size; for READY_UPGRADE, detail completes a tier
        // key.
        final int number = this.menu.getNumber();
        final int detail = this.menu.getDetail();
        final boolean top = which == 1;
        return switch (shown) {
            // floorMod keeps a negative or oversized detail inside the PartType array instead of
            // throwing. With five types, for example, detail -1 picks index 4.
            case BenchPlan.STATUS_READY_NEW -> top
                    ? line("ready_new", 1, Component.translatable("part_type.animated_vessels."
                    + PartType.values()[Math.floorMod(detail, PartType.values().length)].id()))
                    : line("ready_new", 2, Component.translatable(
                            "size.animated_vessels." + this.menu.getSelectedSize().id()), number);
            case BenchPlan.STATUS_READY_UPGRADE -> top
                    ? line("ready_upgrade", 1, Component.translatable(
                            "tier.animated_vessels." + detail))
                    : line("uses", 2, number);
            case BenchPlan.STATUS_READY_MOUNT -> top
                    ? line("ready_mount", 1) : line("uses", 2, number);
            case BenchPlan.STATUS_READY_WEAPON -> top
                    ? line("ready_weapon", 1)
                    : detail == 1 ? line("ready_weapon", 2) : null;
            case BenchPlan.STATUS_READY_UNFIT -> line("ready_unfit", which);
            // With a number of zero or less, NEEDS_MATERIAL falls back to a single no_use line.
            case BenchPlan.STATUS_NEEDS_MATERIAL -> number > 0
                    ? line("needs_material", which, number)
                    : top ? line("no_use", 1) : null;
            case BenchPlan.STATUS_NOT_ENOUGH -> line("not_enough", which,
                    Component.translatable(
                            "size.animated_vessels." + this.menu.getSelectedSize().id()), number);
            case BenchPlan.STATUS_BLANK_PART -> top ? line("blank_part", 1) : null;
            case BenchPlan.STATUS_BAD_KEY -> line("bad_key", which);
            case BenchPlan.STATUS_PART_ALONE -> line("part_alone", which, number);
            case BenchPlan.STATUS_NO_MOUNTS_HERE -> line("no_mounts_here", which);
            case BenchPlan.STATUS_ONE_PART -> top ? line("one_part", 1) : null;
            // ARM_ALONE always has a top line, but its count line appears only for a positive
            // number.
            case BenchPlan.STATUS_ARM_ALONE -> top ? line("arm_alone", 1)
                    : number > 0 ? line("arm_alone", 2, number) : null;
            case BenchPlan.STATUS_TOO_MUCH -> line("too_much", which);
            case BenchPlan.STATUS_NO_SHAPE -> line("no_shape", which);
            case BenchPlan.STATUS_MIXED -> line("mixed", which);
            case BenchPlan.STATUS_BAD_MATERIAL -> top ? line("bad_material", 1) : null;
            case BenchPlan.STATUS_BETTER_BENCH -> line("better_bench", which, number);
            case BenchPlan.STATUS_MOUNTS_FULL -> top ? line("mounts_full", 1) : null;
            case BenchPlan.STATUS_MOUNT_TIER -> line("mount_tier", which);
            case BenchPlan.STATUS_MAX_TIER -> top ? line("max_tier", 1) : null;
            // Any other code falls through to the two empty lines.
            default -> line("empty", which);
        };
    }

    /** The guide tooltip: the open page, or, while the guide is closed and
     *  a key is wrong, the page of the slot in question. */
    private List<Component> guideTooltip() {
        final List<Component> lines = new ArrayList<>();
        int page = this.guidePage;
        // The bad-key jump happens only while the guide is closed; an open page is always shown as
        // chosen.
        if (page == GUIDE_OFF
                && this.menu.getStatus() == BenchPlan.STATUS_BAD_KEY) {
            // The detail names the slot whose key is wrong.
            page = Math.floorMod(this.menu.getDetail(), PartSlot.values().length);
        }
        if (page == GUIDE_OFF) {
            lines.add(Component.translatable("gui.animated_vessels.workbench.guide.closed"));
            return lines;
        }
        if (page == GUIDE_PART_PAGE) {
            lines.add(Component.translatable("gui.animated_vessels.workbench.guide.part.title")
                    .withStyle(ChatFormatting.GOLD));
            // The part page lists five tips, keys .tip.1 through .tip.5, under its gold title.
            for (int i = 1; i <= 5; i++) {
                lines.add(Component.translatable(
                        "gui.animated_vessels.workbench.guide.part.tip." + i)
                        .withStyle(ChatFormatting.GRAY));
            }
        } else {
            final PartSlot slot = PartSlot.values()[page];
            lines.add(Component.translatable("gui.animated_vessels.workbench.guide."
                    + slot.id() + ".1").withStyle(ChatFormatting.GOLD));
            lines.add(Component.translatable("gui.animated_vessels.workbench.guide.keys")
                    .withStyle(ChatFormatting.GRAY));
            // There is one entry per type that PartKeys offers for this slot; types for which
            // isPlain holds are listed under the "none" key.
            for (final PartType type : PartKeys.typesFor(slot)) {
                final String key = PartKeys.isPlain(type) ? "none" : type.id();
                lines.add(Component.translatable("gui.animated_vessels.workbench.guide.entry",
                        Component.translatable("part_key.animated_vessels." + key),
                        Component.translatable("part_type.animated_vessels." + type.id())));
            }
            // Only the arm page adds one more entry, the tool key paired with the fitted text.
            if (slot == PartSlot.ARM) {
                lines.add(Component.translatable("gui.animated_vessels.workbench.guide.entry",
                        Component.translatable("part_key.animated_vessels.tool"),
                        Component.translatable("gui.animated_vessels.workbench.guide.fitted")));
            }
        }
        // Every open page ends with the hint to press again for the next page.
        lines.add(Component.translatable("gui.animated_vessels.workbench.guide.next")
                .withStyle(ChatFormatting.DARK_GRAY));
        return lines;
    }
}
