// Stand-in for NeoForge's ServerLifecycleHooks
package net.neoforged.neoforge.server;

import javax.annotation.*;
import net.minecraft.server.*;

public class ServerLifecycleHooks {
  @Nullable private static MinecraftServer currentServer;

  @Nullable
  public static MinecraftServer getCurrentServer() {
    return currentServer;
  }

  /**
   * Only records the server, while NeoForge's hook also posts ServerAboutToStartEvent.
   */
  public static void handleServerAboutToStart(MinecraftServer server) {
    currentServer = server;
  }
}
