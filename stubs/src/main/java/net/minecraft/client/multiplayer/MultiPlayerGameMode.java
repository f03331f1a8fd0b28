// Stand-in for Minecraft's MultiPlayerGameMode
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.*;
import net.minecraft.world.inventory.*;
import net.neoforged.neoforge.server.*;

/**
 * Runs the click on the first server player directly, sending no packet.
 */
public class MultiPlayerGameMode {
  public void handleInventoryButtonClick(int containerId, int buttonId) {
    ServerPlayer player = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers().get(0);
    AbstractContainerMenu menu = player.containerMenu;
    if (menu.containerId == containerId && menu.stillValid(player) && menu.clickMenuButton(player, buttonId)) {
      menu.broadcastChanges();
    }
  }
}
