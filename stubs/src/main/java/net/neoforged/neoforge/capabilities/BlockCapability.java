// Stand-in for NeoForge's BlockCapability
package net.neoforged.neoforge.capabilities;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;

public final class BlockCapability<T, C> {
  final Map<BlockEntityType<?>, BiFunction<BlockEntity, C, T>> providers = new HashMap<>();

  @Nullable
  public T getCapability(Level level, BlockPos pos, C context) {
    BlockEntity blockEntity = level.getBlockEntity(pos);
    // Only block-entity providers count here, while NeoForge also supports providers registered
    // for plain blocks.
    BiFunction<BlockEntity, C, T> provider = blockEntity == null ? null : providers.get(blockEntity.getType());
    return provider == null ? null : provider.apply(blockEntity, context);
  }
}
