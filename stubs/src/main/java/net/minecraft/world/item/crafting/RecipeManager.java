// Stand-in for Minecraft's RecipeManager
package net.minecraft.world.item.crafting;

import java.util.*;
import javax.annotation.*;
import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.*;
import net.minecraft.world.level.*;

public class RecipeManager {
  private final HolderLookup.Provider registries;
  @Nullable
  private Map<ResourceLocation, RecipeHolder<?>> byName;

  public RecipeManager(HolderLookup.Provider registries) {
    this.registries = registries;
  }

  private Map<ResourceLocation, RecipeHolder<?>> recipes() {
    // Recipes load lazily from classpath JSON on first use and never reload, unlike Minecraft's
    // data pack reload.
    if (byName == null) {
      byName = new LinkedHashMap<>();
      for (Map.Entry<ResourceLocation, JsonElement> file : ClasspathData.json("recipe").entrySet()) {
        try {
          Recipe<?> recipe = fromJson(file.getValue().getAsJsonObject());
          if (recipe != null) byName.put(file.getKey(), new RecipeHolder<>(file.getKey(), recipe));
        } catch (RuntimeException e) {
          System.err.println("Parsing error loading recipe " + file.getKey() + ": " + e.getMessage());
        }
      }
    }
    return byName;
  }

  @Nullable
  private static Recipe<?> fromJson(JsonObject json) {
    // Conditional recipes are always skipped; NeoForge instead loads them when their conditions
    // pass.
    if (json.has("neoforge:conditions")) return null;
    RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
    return serializer == null ? null : serializer.fromJson(json);
  }

  @SuppressWarnings("unchecked")
  public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
    List<RecipeHolder<T>> found = new ArrayList<>();
    for (RecipeHolder<?> holder : recipes().values()) {
      if (holder.value().getType() == type) found.add((RecipeHolder<T>) holder);
    }
    return found;
  }

  public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
    if (input.isEmpty()) return Optional.empty();
    return getAllRecipesFor(type).stream().filter(holder -> holder.value().matches(input, level)).findFirst();
  }

  public Optional<RecipeHolder<?>> byKey(ResourceLocation recipeId) { return Optional.ofNullable(recipes().get(recipeId)); }
}
