// Stand-in for Minecraft's BlockEntityType
package net.minecraft.world.level.block.entity;

import java.util.*;
import javax.annotation.*;
import com.mojang.datafixers.types.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntityType<T extends BlockEntity> {
  public static final BlockEntityType<ChestBlockEntity> CHEST = register("chest", Builder.of(ChestBlockEntity::new, Blocks.CHEST));

  private final BlockEntitySupplier<? extends T> factory;

  /**
   * validBlocks and dataType are dropped here, while Minecraft keeps the valid block set for its
   * isValid checks.
   */
  public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, @Nullable Type<?> dataType) {
    this.factory = factory;
  }

  private static <T extends BlockEntity> BlockEntityType<T> register(String name, Builder<T> builder) {
    return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, name, builder.build(null));
  }

  @Nullable
  public static ResourceLocation getKey(BlockEntityType<?> type) {
    return BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type);
  }

  @Nullable
  public T create(BlockPos pos, BlockState state) {
    return factory.create(pos, state);
  }

  @FunctionalInterface
  public interface BlockEntitySupplier<T extends BlockEntity> {
    T create(BlockPos pos, BlockState state);
  }

  public static final class Builder<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
      this.factory = factory;
      this.validBlocks = validBlocks;
    }

    public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
      // Set.of throws if the same block is passed twice, while Minecraft's Builder.of copies into
      // a set that drops duplicates.
      return new Builder<>(factory, Set.of(validBlocks));
    }

    public BlockEntityType<T> build(@Nullable Type<?> dataType) {
      return new BlockEntityType<>(factory, validBlocks, dataType);
    }
  }
}
