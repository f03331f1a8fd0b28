// Stand-in for Minecraft's ClientLevel
package net.minecraft.client.multiplayer;

import java.util.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

/**
 * Reads pass straight to the given server level, and setBlock changes nothing and returns false.
 */
public class ClientLevel extends Level {
  private final ServerLevel server;

  public ClientLevel(ServerLevel server) {
    super(true, RandomSource.create());
    this.server = server;
  }

  public BlockState getBlockState(BlockPos pos) { return server.getBlockState(pos); }
  @Nullable public BlockEntity getBlockEntity(BlockPos pos) { return server.getBlockEntity(pos); }
  public RegistryAccess registryAccess() { return server.registryAccess(); }
  public RecipeManager getRecipeManager() { return server.getRecipeManager(); }
  public long getGameTime() { return server.getGameTime(); }
  protected List<Entity> entityList() { return server.getAllEntities(); }

  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    return false;
  }

  public Iterable<Entity> entitiesForRendering() {
    return server.getAllEntities();
  }
}
