package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.AnimatedVessels;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * The Guide Book, page by page. Pages are plain translatable strings, so translating the
 * book is editing the lang file, not code; only the layout lives here.
 * The contents page (page -1) has buttons that jump straight to a chapter's first page.
 */
public class GuideBookScreen extends Screen {
    /**
     * Page texture, drawn at its own size of PAGE_WIDTH by PAGE_HEIGHT.
     */
    private static final ResourceLocation TEXTURE = AnimatedVessels.id("textures/gui/guide_book.png");
    private static final int PAGE_WIDTH = 236;
    private static final int PAGE_HEIGHT = 222;
    private static final int MARGIN = 16;
    private static final int TEXT_TOP = 30;
    private static final int LINE_HEIGHT = 10;
    /** Space at the bottom of the page kept below the picture for the buttons. */
    private static final int FOOTER = 30;
    private static final int INK = 0x3F2F1F;
    private static final int FAINT_INK = 0x8A7350;
    private static final int RULE = 0xFF8B7355;

    /** What must survive a re-layout (resize) is the page. Never reset, so the reader
     *  comes back to where she was next time she opens the book. */
    private static int lastPage = -1;
    /**
     * Starts from the shared lastPage, so reopening the book resumes on the last page shown.
     */
    private int page = lastPage;
    /** Drives the crafting demonstration's item cycle. */
    private int ticks;

    private int left, top;
    private List<FormattedCharSequence> lines = List.of();
    /** None when the page has no picture, or when the recipe it needs was not found. */
    @Nullable private GuidePicture picture;

    public GuideBookScreen() {
        super(Component.translatable("item.animated_vessels.guide_book"));
    }

    private int pageCount() {
        return GuideContent.pages().size();
    }

    private void show(int newPage) {
        // Clamps to -1 through pageCount() - 1, where -1 is the contents page, so keys and
        // scrolling past either end stay put.
        page = Math.max(-1, Math.min(pageCount() - 1, newPage));
        lastPage = page;
        // Runs init() again, which rebuilds the buttons, the wrapped lines and the picture for the
        // new page.
        rebuildWidgets();
    }

    @Override
    protected void init() {
        left = (width - PAGE_WIDTH) / 2;
        top = (height - PAGE_HEIGHT) / 2;
        // Falls back to the contents page if the remembered page lies past the end of the list.
        if (page >= pageCount()) page = -1;

        // Buttons sit 26 px above the page bottom, inside the FOOTER strip the picture keeps clear
        // of.
        int buttonY = top + PAGE_HEIGHT - 26;
        // No back button on the contents page; from the first page "<" leads to the contents.
        if (page > -1) {
            addRenderableWidget(Button.builder(Component.literal("<"), button -> show(page - 1))
                    .bounds(left + MARGIN - 4, buttonY, 20, 20).build());
        }
        Button next = addRenderableWidget(Button.builder(Component.literal(">"), button -> show(page + 1))
                .bounds(left + PAGE_WIDTH - MARGIN - 16, buttonY, 20, 20).build());
        // Disabled on the last page; the button stays so the layout does not shift.
        next.active = page < pageCount() - 1;

        int textWidth = PAGE_WIDTH - 2 * MARGIN;
        if (page < 0) {
            lines = font.split(Component.translatable("guide.animated_vessels.contents"), textWidth);
            picture = null;
            // Two columns of chapter buttons under the intro line. Built from the live
            // content list, so a new chapter can never be missing from here.
            List<String> chapters = GuideContent.chapters();
            // Buttons start 8 px below the wrapped intro, so a longer translation pushes them
            // down.
            int buttonsTop = top + TEXT_TOP + lines.size() * LINE_HEIGHT + 8;
            // With textWidth 204 each button is 100 wide and the second column starts 104 px in; i
            // = 3 lands in column 1, row 1, 20 px lower.
            for (int i = 0; i < chapters.size(); i++) {
                String chapter = chapters.get(i);
                addRenderableWidget(Button.builder(Component.translatable("guide.animated_vessels.chapter." + chapter),
                                button -> show(GuideContent.firstPageOf(chapter)))
                        .bounds(left + MARGIN + (i % 2) * (textWidth / 2 + 2), buttonsTop + (i / 2) * 20,
                                textWidth / 2 - 2, 18)
                        .build());
            }
        } else {
            addRenderableWidget(Button.builder(Component.translatable("gui.animated_vessels.guide.contents"),
                            button -> show(-1))
                    .bounds(left + PAGE_WIDTH / 2 - 40, buttonY, 80, 20).build());
            // Safe to index: show() and the guard above keep page below pageCount() here.
            GuideContent.Page shown = GuideContent.pages().get(page);
            lines = font.split(Component.translatable(shown.textKey()), textWidth);
            picture = GuidePicture.forPage(shown);
        }
    }

    @Override
    public void tick() {
        super.tick();
        ticks++;
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.blit(TEXTURE, left, top, 0, 0, PAGE_WIDTH, PAGE_HEIGHT);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background and the widgets first, so the heading, text and
        // picture below land on the page texture.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        Component heading = page < 0
                ? title
                : Component.translatable(GuideContent.pages().get(page).chapterKey());
        guiGraphics.drawString(font, heading, left + (PAGE_WIDTH - font.width(heading)) / 2,
                top + 12, INK, false);
        guiGraphics.fill(left + MARGIN, top + 23, left + PAGE_WIDTH - MARGIN, top + 24, RULE);
        if (page >= 0) {
            // Shown 1-based against the total, e.g. "3/57"; the contents page has none.
            Component number = Component.literal((page + 1) + "/" + pageCount());
            guiGraphics.drawString(font, number, left + PAGE_WIDTH - MARGIN - font.width(number),
                    top + 12, FAINT_INK, false);
        }

        for (int i = 0; i < lines.size(); i++) {
            guiGraphics.drawString(font, lines.get(i), left + MARGIN, top + TEXT_TOP + i * LINE_HEIGHT, INK, false);
        }

        if (picture != null) {
            int pictureX = left + (PAGE_WIDTH - GuidePicture.WIDTH) / 2;
            // Bottom of the picture sits 4 px above the footer: top + 222 - 30 - 54 - 4 = top +
            // 134, so about ten text lines fit above it.
            int pictureY = top + PAGE_HEIGHT - FOOTER - GuidePicture.HEIGHT - 4;
            picture.draw(guiGraphics, font, pictureX, pictureY, ticks);

            // Tooltip for the stack under the cursor.
            ItemStack hovered = picture.itemAt(pictureX, pictureY, mouseX, mouseY, ticks);
            if (!hovered.isEmpty()) guiGraphics.renderTooltip(font, hovered, mouseX, mouseY);
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY != 0) {
            // Scrolling down (negative scrollY) turns forward.
            show(page + (scrollY < 0 ? 1 : -1));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    private static final int KEY_LEFT = 263;
    private static final int KEY_RIGHT = 262;
    private static final int KEY_PAGE_UP = 266;
    private static final int KEY_PAGE_DOWN = 267;

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Handled keys return true so nothing else reacts to them.
        if (keyCode == KEY_RIGHT || keyCode == KEY_PAGE_DOWN) {
            show(page + 1);
            return true;
        }
        if (keyCode == KEY_LEFT || keyCode == KEY_PAGE_UP) {
            show(page - 1);
            return true;
        }
        // Other keys, Escape among them, keep their usual handling.
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /** The game keeps running while the book is open. */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
