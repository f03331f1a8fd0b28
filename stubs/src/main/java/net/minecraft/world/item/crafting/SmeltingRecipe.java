// Stand-in for Minecraft's SmeltingRecipe
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.world.item.*;

public class SmeltingRecipe extends AbstractCookingRecipe {
  public SmeltingRecipe(Ingredient ingredient, ItemStack result) {
    super(RecipeType.SMELTING, ingredient, result);
  }

  static SmeltingRecipe fromJson(JsonObject json) { return new SmeltingRecipe(ingredientFromJson(json), resultFromJson(json)); }

  @Override
  public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SMELTING_RECIPE; }
}
