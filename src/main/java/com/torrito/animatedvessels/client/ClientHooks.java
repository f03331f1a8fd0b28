/*
 * Opens the vessel naming screen for a given stand position, or the guide book, by setting the
 * game's current screen.
 */
package com.torrito.animatedvessels.client;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

/** Client-only screen openers. */
public final class ClientHooks {

    public static void openNameScreen(BlockPos stand) {
        Minecraft.getInstance().setScreen(new NameVesselScreen(stand));
    }

    public static void openGuide() {
        Minecraft.getInstance().setScreen(new GuideBookScreen());
    }

    private ClientHooks() {}
}
