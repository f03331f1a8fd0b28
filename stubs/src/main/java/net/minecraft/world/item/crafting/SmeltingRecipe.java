// Stand-in for Minecraft's SmeltingRecipe
package net.minecraft.world.item.crafting;

import com.google.gson.*;

public class SmeltingRecipe extends AbstractCookingRecipe {
  SmeltingRecipe(JsonObject json) { super(RecipeType.SMELTING, json); }
}
