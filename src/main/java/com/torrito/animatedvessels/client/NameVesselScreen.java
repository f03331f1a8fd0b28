/*
 * Shows a text box with Done and Skip buttons for naming the vessel on the stand at the given
 * position. Done, Enter and keypad Enter send the typed name, and Skip sends an empty one. All of
 * them go through wake(), which sends a NameVesselPayload to the server and then closes the
 * screen. init() and render() compute the same centre and top, so the title and hint drawn each
 * frame line up with the widgets placed at layout.
 */
package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.network.NameVesselPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Asks for a name for the vessel being woken on an assembly stand and sends it to the
 * server; Skip sends an empty name. The screen closes once the answer is sent.
 */
public class NameVesselScreen extends Screen {
    private static final int KEY_ENTER = 257;
    private static final int KEY_NUMPAD_ENTER = 335;
    private static final int TITLE_COLOR = 0xFFFFFF;
    private static final int HINT_COLOR = 0xA0A0A0;

    private final BlockPos stand;
    private EditBox nameBox;

    public NameVesselScreen(BlockPos stand) {
        super(Component.translatable("gui.animated_vessels.name.title"));
        this.stand = stand;
    }

    @Override
    protected void init() {
        int cx = width / 2;
        int top = height / 2 - 30;
        // Keep what she has typed across a resize instead of starting over: rebuilding
        // the widgets must not cost her a name.
        String typed = nameBox != null ? nameBox.getValue() : "";
        nameBox = new EditBox(font, cx - 100, top + 20, 200, 20,
                Component.translatable("gui.animated_vessels.name.title"));
        nameBox.setMaxLength(32);
        nameBox.setValue(typed);
        addRenderableWidget(nameBox);
        // Focus goes to the box, so typing starts at once without a click.
        setInitialFocus(nameBox);

        addRenderableWidget(Button.builder(Component.translatable("gui.animated_vessels.name.done"),
                button -> wake(nameBox.getValue())).bounds(cx - 100, top + 48, 98, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.animated_vessels.name.skip"),
                button -> wake("")).bounds(cx + 2, top + 48, 98, 20).build());
    }

    private void wake(String name) {
        // Strip trims surrounding whitespace, so a name made only of spaces reaches the server as
        // the same empty name that Skip sends.
        PacketDistributor.sendToServer(new NameVesselPayload(stand, name.strip()));
        onClose();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Handled here before the key is passed on, so either Enter key submits whichever widget
        // has focus.
        if (keyCode == KEY_ENTER || keyCode == KEY_NUMPAD_ENTER) {
            wake(nameBox.getValue());
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        int cx = width / 2;
        // Must match init's layout: title at top, box at top + 20, buttons at top + 48, and the
        // hint at top + 76 below them.
        int top = height / 2 - 30;
        guiGraphics.drawCenteredString(font, title, cx, top, TITLE_COLOR);
        guiGraphics.drawCenteredString(font, Component.translatable("gui.animated_vessels.name.hint"),
                cx, top + 76, HINT_COLOR);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
