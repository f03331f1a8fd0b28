// Stand-in for Minecraft's SmokingRecipe
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.world.item.*;

public class SmokingRecipe extends AbstractCookingRecipe {
  public SmokingRecipe(Ingredient ingredient, ItemStack result) {
    super(RecipeType.SMOKING, ingredient, result);
  }

  static SmokingRecipe fromJson(JsonObject json) { return new SmokingRecipe(ingredientFromJson(json), resultFromJson(json)); }

  @Override
  public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SMOKING_RECIPE; }
}
