// Stand-in for Minecraft's ClientLevel: the client's view of the world, reading through to the server level.
package net.minecraft.client.multiplayer;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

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

    /** The client changes no blocks of its own: the server's change shows through. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return false;
    }

    public Iterable<Entity> entitiesForRendering() {
        return server.getAllEntities();
    }
}
