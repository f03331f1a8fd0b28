// Stand-in for Minecraft's ShapelessRecipe
package net.minecraft.world.item.crafting;

import java.util.*;
import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ShapelessRecipe implements CraftingRecipe {
  private final NonNullList<Ingredient> ingredients;
  private final ItemStack result;

  public ShapelessRecipe(NonNullList<Ingredient> ingredients, ItemStack result) {
    this.ingredients = ingredients;
    this.result = result;
  }

  static ShapelessRecipe fromJson(JsonObject json) {
    NonNullList<Ingredient> ingredients = NonNullList.create();
    // Accepts any ingredient count, including zero; Minecraft rejects an empty list or more than
    // nine.
    for (JsonElement element : json.getAsJsonArray("ingredients")) ingredients.add(Ingredient.fromJson(element));
    return new ShapelessRecipe(ingredients, ShapedRecipe.resultFromJson(json.getAsJsonObject("result")));
  }

  @Override
  public NonNullList<Ingredient> getIngredients() { return ingredients; }

  @Override
  public boolean matches(CraftingInput input, Level level) {
    if (input.ingredientCount() != ingredients.size()) return false;
    List<ItemStack> stacks = new ArrayList<>();
    for (ItemStack stack : input.items()) {
      if (!stack.isEmpty()) stacks.add(stack);
    }
    return assign(stacks, new boolean[ingredients.size()], 0);
  }

  private boolean assign(List<ItemStack> stacks, boolean[] used, int index) {
    if (index == stacks.size()) return true;
    for (int i = 0; i < ingredients.size(); i++) {
      if (used[i] || !ingredients.get(i).test(stacks.get(index))) continue;
      used[i] = true;
      if (assign(stacks, used, index + 1)) return true;
      used[i] = false;
    }
    return false;
  }

  @Override
  public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }

  @Override
  public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
}
