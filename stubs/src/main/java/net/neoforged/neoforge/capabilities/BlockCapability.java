// Stand-in for NeoForge's BlockCapability
package net.neoforged.neoforge.capabilities;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public final class BlockCapability<T, C> {
  private final ResourceLocation name;
  private final Map<BlockEntityType<?>, BiFunction<BlockEntity, C, T>> providers = new HashMap<>();

  private BlockCapability(ResourceLocation name) {
    this.name = name;
  }

  public static <T> BlockCapability<T, Direction> createSided(ResourceLocation name, Class<T> typeClass) {
    return new BlockCapability<>(name);
  }

  public ResourceLocation name() {
    return name;
  }

  void register(BlockEntityType<?> type, BiFunction<BlockEntity, C, T> provider) {
    providers.put(type, provider);
  }

  @Nullable
  public T getCapability(Level level, BlockPos pos, @Nullable BlockState state, @Nullable BlockEntity blockEntity, C context) {
    if (blockEntity == null) blockEntity = level.getBlockEntity(pos);
    if (blockEntity == null) return null;
    BiFunction<BlockEntity, C, T> provider = providers.get(blockEntity.getType());
    return provider == null ? null : provider.apply(blockEntity, context);
  }
}
