/*
 * Shows the first vessel entry from the menu and lets the player send it one order. init builds a
 * button per order from the entry's flags, coloring a label dark gray when the entry refuses that
 * action and yellow when it is the current state. press either stores a refusal message, which
 * renderLabels shows in place of the hint, or sends the order to the server as a menu button click
 * and closes the screen. With no entries, no buttons are made and only an empty-book message is
 * drawn.
 */
package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.AnimatedVessels;
import com.torrito.animatedvessels.menu.CommandBookMenu;
import com.torrito.animatedvessels.part.VesselJob;
import com.torrito.animatedvessels.task.VesselAction;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** The Command Book screen: the vessel's name and jobs, then its orders. */
public class CommandBookScreen extends AbstractContainerScreen<CommandBookMenu> {
    private static final ResourceLocation TEXTURE = AnimatedVessels.id("textures/gui/command_book.png");
    private static final int TEXT_COLOR = 0x404040;
    private static final int FAINT_COLOR = 0x707070;
    private static final int PROBLEM_COLOR = 0xB3261E;

    /**
     * Job buttons are laid out two per row in this order.
     */
    private static final VesselAction[] JOBS = {
            VesselAction.CHOP, VesselAction.FARM, VesselAction.SHEAR, VesselAction.MINE,
            VesselAction.DIG, VesselAction.COLLECT, VesselAction.GUARD, VesselAction.DEPOSIT};

    /**
     * Set when a refused button is pressed; while null, the two hint lines are drawn instead.
     */
    @Nullable
    private Component problem;

    public CommandBookScreen(CommandBookMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The panel is 176 by 190 pixels, and renderBg blits exactly that area of the texture.
        this.imageWidth = 176;
        this.imageHeight = 190;
    }

    @Nullable
    private CommandBookMenu.Entry entry() {
        List<CommandBookMenu.Entry> entries = menu.getEntries();
        // Only the first entry is shown; any others are ignored.
        return entries.isEmpty() ? null : entries.get(0);
    }

    @Override
    protected void init() {
        super.init();
        CommandBookMenu.Entry entry = entry();
        if (entry == null) {
            return; // the empty-book message is all there is to say
        }
        // Three 52-wide buttons with 2-pixel gaps and two 79-wide ones each span 160 pixels,
        // starting 8 pixels in.
        int x = leftPos + 8;
        int y = topPos;
        // At most one of Follow and Stay is highlighted, chosen by the following flag.
        boolean following = entry.has(CommandBookMenu.FLAG_FOLLOWING);
        addButton(entry, VesselAction.FOLLOW, x, y + 30, 52, following);
        addButton(entry, VesselAction.STAY, x + 54, y + 30, 52, !following);
        addButton(entry, VesselAction.STOP, x + 108, y + 30, 52, false);
        addButton(entry, VesselAction.MARK_AREA, x, y + 50, 79, entry.has(CommandBookMenu.FLAG_AREA));
        addButton(entry, VesselAction.CLEAR_AREA, x + 81, y + 50, 79, false);
        for (int i = 0; i < JOBS.length; i++) {
            VesselAction job = JOBS[i];
            // A job is highlighted only while the vessel is working and its job id equals this
            // action's id.
            boolean current = entry.has(CommandBookMenu.FLAG_WORKING) && job.id().equals(entry.job());
            // Index i goes to column i % 2 and row i / 2; for example, index 5 (COLLECT) sits at x
            // + 81, y + 122.
            addButton(entry, job, x + (i % 2) * 81, y + 82 + (i / 2) * 20, 79, current);
        }
    }

    private void addButton(CommandBookMenu.Entry entry, VesselAction action, int x, int y, int width, boolean current) {
        MutableComponent label = Component.translatable("action.animated_vessels." + action.id());
        // A refused action still gets a working button, so press can explain why it was refused.
        if (!entry.allows(action)) {
            label = label.withStyle(ChatFormatting.DARK_GRAY);
        } else if (current) {
            label = label.withStyle(ChatFormatting.YELLOW);
        }
        addRenderableWidget(Button.builder(label, b -> press(entry, action))
                .bounds(x, y, width, 18).build());
    }

    private void press(CommandBookMenu.Entry entry, VesselAction action) {
        if (!entry.allows(action)) {
            // The message names the missing job when the action requires one; otherwise it reports
            // missing storage.
            problem = action.requiredJob() != VesselJob.NONE
                    ? Component.translatable("message.animated_vessels.order.no_part",
                            Component.translatable("job_name.animated_vessels." + action.requiredJob().id()))
                    : Component.translatable("message.animated_vessels.order.no_storage");
            return;
        }
        if (minecraft != null && minecraft.gameMode != null) {
            // The button id is built from entry index 0, matching the single entry shown, and the
            // screen closes whether or not it was sent.
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, CommandBookMenu.buttonId(0, action));
        }
        onClose();
    }

    /** The vessel's job names joined with " + ", or "none". */
    private static Component jobsOf(CommandBookMenu.Entry entry) {
        MutableComponent out = Component.empty();
        boolean any = false;
        for (VesselJob job : VesselJob.values()) {
            // Job bits are tested by ordinal, so a job with ordinal 3 counts when bit value 8 (1
            // << 3) is set; NONE is skipped whatever its bit.
            if (job == VesselJob.NONE || (entry.jobMask() & (1 << job.ordinal())) == 0) {
                continue;
            }
            if (any) {
                out.append(" + ");
            }
            out.append(Component.translatable("job_name.animated_vessels." + job.id()));
            any = true;
        }
        // A mask with no job bits, or only NONE's bit, shows the translated "none" name.
        if (!any) {
            out.append(Component.translatable("job_name.animated_vessels.none"));
        }
        return out;
    }

    private static Component doing(CommandBookMenu.Entry entry) {
        // Area takes precedence over following, which takes precedence over staying, when picking
        // the scope key.
        String scope = entry.has(CommandBookMenu.FLAG_AREA) ? "area"
                : entry.has(CommandBookMenu.FLAG_FOLLOWING) ? "near_you" : "here";
        // A working flag with an empty job id falls through to the follow or stay line.
        if (entry.has(CommandBookMenu.FLAG_WORKING) && !entry.job().isEmpty()) {
            return Component.translatable("gui.animated_vessels.book.now_working",
                    Component.translatable("action.animated_vessels." + entry.job()),
                    Component.translatable("gui.animated_vessels.book.scope." + scope));
        }
        return Component.translatable(entry.has(CommandBookMenu.FLAG_FOLLOWING)
                ? "gui.animated_vessels.book.now_following"
                : "gui.animated_vessels.book.now_staying");
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Tooltips are drawn after the rest of the screen so they sit on top.
        renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        CommandBookMenu.Entry entry = entry();
        if (entry == null) {
            // Label coordinates are relative to the panel's top-left corner.
            guiGraphics.drawString(font, Component.translatable("gui.animated_vessels.book.none"),
                    8, 6, TEXT_COLOR, false);
            return;
        }
        guiGraphics.drawString(font, Component.translatable("gui.animated_vessels.book.heading",
                entry.name(), jobsOf(entry)), 8, 6, TEXT_COLOR, false);
        guiGraphics.drawString(font, doing(entry), 8, 17, FAINT_COLOR, false);
        guiGraphics.drawString(font, Component.translatable("gui.animated_vessels.book.jobs"),
                8, 72, TEXT_COLOR, false);
        // A refused order replaces the two-line hint.
        if (problem != null) {
            guiGraphics.drawString(font, problem, 8, 166, PROBLEM_COLOR, false);
        } else {
            guiGraphics.drawString(font, Component.translatable("gui.animated_vessels.book.hint.1"),
                    8, 166, FAINT_COLOR, false);
            guiGraphics.drawString(font, Component.translatable("gui.animated_vessels.book.hint.2"),
                    8, 176, FAINT_COLOR, false);
        }
    }
}
