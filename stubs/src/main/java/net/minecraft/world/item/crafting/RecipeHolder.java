// Stand-in for Minecraft's RecipeHolder
package net.minecraft.world.item.crafting;

import net.minecraft.resources.*;

/**
 * Record equality also compares value, while Minecraft's compares only id.
 */
public record RecipeHolder<T extends Recipe<?>>(ResourceLocation id, T value) {
  @Override
  public String toString() { return id.toString(); }
}
