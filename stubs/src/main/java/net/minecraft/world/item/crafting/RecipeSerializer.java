// Stand-in for Minecraft's RecipeSerializer
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public interface RecipeSerializer<T extends Recipe<?>> {
  RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = register("crafting_shaped", ShapedRecipe::fromJson);
  RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = register("crafting_shapeless", ShapelessRecipe::fromJson);
  RecipeSerializer<SmeltingRecipe> SMELTING_RECIPE = register("smelting", SmeltingRecipe::new);
  RecipeSerializer<SmokingRecipe> SMOKING_RECIPE = register("smoking", SmokingRecipe::new);

  /**
   * Reads from a JSON object, where Minecraft's serializers supply a codec and a stream codec.
   */
  T fromJson(JsonObject json);

  static <S extends RecipeSerializer<T>, T extends Recipe<?>> S register(String key, S serializer) {
    return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, ResourceLocation.withDefaultNamespace(key), serializer);
  }
}
