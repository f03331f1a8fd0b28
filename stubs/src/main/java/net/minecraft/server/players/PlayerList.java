// Stand-in for Minecraft's PlayerList
package net.minecraft.server.players;

import java.util.*;
import javax.annotation.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public class PlayerList {
  private final List<ServerPlayer> players = new ArrayList<>();

  /**
   * The server argument is ignored.
   */
  public PlayerList(MinecraftServer server) {
  }

  public void add(ServerPlayer player) {
    if (!players.contains(player)) players.add(player);
  }

  public List<ServerPlayer> getPlayers() {
    return players;
  }

  @Nullable
  public ServerPlayer getPlayer(UUID uuid) {
    for (ServerPlayer player : players) if (player.getUUID().equals(uuid)) return player;
    return null;
  }
}
