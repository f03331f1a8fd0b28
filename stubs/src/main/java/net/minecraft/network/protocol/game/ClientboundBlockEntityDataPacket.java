// Stand-in for Minecraft's ClientboundBlockEntityDataPacket
package net.minecraft.network.protocol.game;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.protocol.*;
import net.minecraft.world.level.block.entity.*;

public final class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
  private final BlockPos pos;
  private final CompoundTag tag;

  private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) { this.pos = pos; this.tag = tag; }

  public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
    // With no level, built-in registries are used; the game reads the level's registries directly.
    RegistryAccess access = blockEntity.getLevel() != null ? blockEntity.getLevel().registryAccess() : RegistryAccess.fromBuiltIns();
    return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos(), blockEntity.getUpdateTag(access));
  }
}
