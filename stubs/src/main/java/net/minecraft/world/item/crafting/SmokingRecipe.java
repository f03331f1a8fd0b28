// Stand-in for Minecraft's SmokingRecipe
package net.minecraft.world.item.crafting;

import com.google.gson.*;

public class SmokingRecipe extends AbstractCookingRecipe {
  SmokingRecipe(JsonObject json) { super(RecipeType.SMOKING, json); }
}
