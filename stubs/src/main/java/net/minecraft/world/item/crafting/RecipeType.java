// Stand-in for Minecraft's RecipeType
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public interface RecipeType<T extends Recipe<?>> {
  RecipeType<CraftingRecipe> CRAFTING = register("crafting");
  RecipeType<SmeltingRecipe> SMELTING = register("smelting");
  RecipeType<SmokingRecipe> SMOKING = register("smoking");

  static <T extends Recipe<?>> RecipeType<T> register(String identifier) {
    return Registry.register(BuiltInRegistries.RECIPE_TYPE, ResourceLocation.withDefaultNamespace(identifier), new RecipeType<T>() {
      @Override
      public String toString() { return identifier; }
    });
  }
}
