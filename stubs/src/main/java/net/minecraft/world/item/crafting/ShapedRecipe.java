// Stand-in for Minecraft's ShapedRecipe
package net.minecraft.world.item.crafting;

import java.util.*;
import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ShapedRecipe implements CraftingRecipe {
  private final int width;
  private final int height;
  private final NonNullList<Ingredient> ingredients;
  private final ItemStack result;

  public ShapedRecipe(int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
    this.width = width;
    this.height = height;
    this.ingredients = ingredients;
    this.result = result;
  }

  static ShapedRecipe fromJson(JsonObject json) {
    Map<Character, Ingredient> key = new HashMap<>();
    for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("key").entrySet()) {
      // Uses only each key's first character and accepts unused keys, which Minecraft rejects.
      key.put(entry.getKey().charAt(0), Ingredient.fromJson(entry.getValue()));
    }
    List<String> pattern = json.getAsJsonArray("pattern").asList().stream().map(JsonElement::getAsString).toList();
    int left = Integer.MAX_VALUE, right = -1, top = -1, bottom = -1;
    for (int y = 0; y < pattern.size(); y++) {
      String row = pattern.get(y);
      for (int x = 0; x < row.length(); x++) {
        if (row.charAt(x) == ' ') continue;
        left = Math.min(left, x);
        right = Math.max(right, x);
        if (top < 0) top = y;
        bottom = y;
      }
    }
    if (right < 0) throw new IllegalArgumentException("Empty pattern");
    NonNullList<Ingredient> ingredients = NonNullList.create();
    for (int y = top; y <= bottom; y++) {
      for (int x = left; x <= right; x++) {
        // Pads short rows and sets no 3x3 limit; Minecraft rejects unequal rows and larger
        // patterns.
        char symbol = x < pattern.get(y).length() ? pattern.get(y).charAt(x) : ' ';
        Ingredient ingredient = symbol == ' ' ? Ingredient.EMPTY : key.get(symbol);
        if (ingredient == null) throw new IllegalArgumentException("Pattern references undefined symbol '" + symbol + "'");
        ingredients.add(ingredient);
      }
    }
    return new ShapedRecipe(right - left + 1, bottom - top + 1, ingredients, resultFromJson(json.getAsJsonObject("result")));
  }

  static ItemStack resultFromJson(JsonObject json) {
    ResourceLocation id = ResourceLocation.parse(json.get("id").getAsString());
    if (!BuiltInRegistries.ITEM.containsKey(id)) throw new IllegalArgumentException("Unknown item " + id);
    // Reads only id and count, ignoring result components, unlike Minecraft's item stack codec.
    return new ItemStack(BuiltInRegistries.ITEM.get(id), json.has("count") ? json.get("count").getAsInt() : 1);
  }

  public int getWidth() { return width; }

  @Override
  public NonNullList<Ingredient> getIngredients() { return ingredients; }

  @Override
  public boolean matches(CraftingInput input, Level level) {
    if (input.width() != width || input.height() != height) return false;
    return matches(input, false) || matches(input, true);
  }

  private boolean matches(CraftingInput input, boolean mirrored) {
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        Ingredient ingredient = ingredients.get((mirrored ? width - 1 - x : x) + y * width);
        if (!ingredient.test(input.getItem(x, y))) return false;
      }
    }
    return true;
  }

  @Override
  public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }

  @Override
  public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
}
