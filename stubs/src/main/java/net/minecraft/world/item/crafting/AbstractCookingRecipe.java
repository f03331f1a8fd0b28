// Stand-in for Minecraft's AbstractCookingRecipe
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class AbstractCookingRecipe implements Recipe<SingleRecipeInput> {
  protected final RecipeType<?> type;
  protected final Ingredient ingredient;
  protected final ItemStack result;

  /**
   * Keeps only ingredient and result; Minecraft also keeps group, category, experience and cooking
   * time.
   */
  protected AbstractCookingRecipe(RecipeType<?> type, JsonObject json) {
    this.type = type;
    this.ingredient = Ingredient.fromJson(json.get("ingredient"));
    this.result = ShapedRecipe.resultFromJson(json.getAsJsonObject("result"));
  }

  @Override
  public boolean matches(SingleRecipeInput input, Level level) { return ingredient.test(input.item()); }

  @Override
  public ItemStack assemble(SingleRecipeInput input, HolderLookup.Provider registries) { return result.copy(); }

  @Override
  public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }

  @Override
  public NonNullList<Ingredient> getIngredients() { return NonNullList.of(Ingredient.EMPTY, ingredient); }

  @Override
  public RecipeType<?> getType() { return type; }
}
