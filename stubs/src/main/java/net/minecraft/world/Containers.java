// Stand-in for Minecraft's Containers
package net.minecraft.world;

import net.minecraft.core.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Containers {
  public static void dropContents(Level level, BlockPos pos, Container container) {
    for (int i = 0; i < container.getContainerSize(); i++) {
      dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), container.getItem(i));
    }
  }

  public static void dropContents(Level level, BlockPos pos, NonNullList<ItemStack> stacks) {
    for (ItemStack stack : stacks) dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), stack);
  }

  public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
    while (!stack.isEmpty()) {
      ItemStack piece = stack.split(level.random.nextInt(21) + 10);
      // Pieces get no initial motion here, unlike Minecraft, which gives each a small random
      // velocity.
      ItemEntity item = new ItemEntity(level, x + 0.5 + level.random.nextDouble() * 0.6 - 0.3,
          y + 0.5, z + 0.5 + level.random.nextDouble() * 0.6 - 0.3, piece);
      level.addFreshEntity(item);
    }
  }
}
