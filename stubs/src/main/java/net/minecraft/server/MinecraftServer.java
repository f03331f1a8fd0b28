// Stand-in for Minecraft's MinecraftServer
package net.minecraft.server;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.server.*;

public class MinecraftServer {
  private final RegistryAccess.Frozen registryAccess = RegistryAccess.fromBuiltIns();
  private final RecipeManager recipeManager = new RecipeManager(registryAccess);
  private final PlayerList playerList = new PlayerList(this);
  private final ServerLevel overworld = new ServerLevel(this, 0L);
  private int tickCount;

  public MinecraftServer() {
    ServerLifecycleHooks.handleServerAboutToStart(this);
  }

  public ServerLevel overworld() { return overworld; }
  public PlayerList getPlayerList() { return playerList; }
  public RegistryAccess.Frozen registryAccess() { return registryAccess; }
  public RecipeManager getRecipeManager() { return recipeManager; }
  public int getTickCount() { return tickCount; }

  /**
   * Only counts the tick and ticks the one overworld; Minecraft also ticks other levels and
   * connections.
   */
  public void tickServer(BooleanSupplier hasTimeLeft) {
    tickCount++;
    overworld.tick(hasTimeLeft);
  }
}
