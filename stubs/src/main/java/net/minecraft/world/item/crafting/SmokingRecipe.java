// Stand-in for Minecraft's SmokingRecipe: a smoker recipe (food).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.world.item.ItemStack;

public class SmokingRecipe extends AbstractCookingRecipe {
    public SmokingRecipe(Ingredient ingredient, ItemStack result) {
        super(RecipeType.SMOKING, ingredient, result);
    }

    static SmokingRecipe fromJson(JsonObject json) { return new SmokingRecipe(ingredientFromJson(json), resultFromJson(json)); }

    @Override
    public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SMOKING_RECIPE; }
}
