// Stand-in for Minecraft's Ingredient
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import com.google.gson.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public final class Ingredient implements Predicate<ItemStack> {
  public static final Ingredient EMPTY = new Ingredient(List.of(), List.of());

  private final List<ItemStack> listed;
  private final List<TagKey<Item>> tags;
  @Nullable
  private ItemStack[] items;

  private Ingredient(List<ItemStack> listed, List<TagKey<Item>> tags) {
    this.listed = listed;
    this.tags = tags;
  }

  public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(), List.of(tag)); }

  static Ingredient fromJson(JsonElement json) {
    if (json.isJsonArray()) {
      List<ItemStack> listed = new ArrayList<>();
      List<TagKey<Item>> tags = new ArrayList<>();
      for (JsonElement value : json.getAsJsonArray()) {
        Ingredient one = fromJson(value);
        listed.addAll(one.listed);
        tags.addAll(one.tags);
      }
      return new Ingredient(listed, tags);
    }
    JsonObject object = json.getAsJsonObject();
    if (object.has("tag")) return of(TagKey.create(Registries.ITEM, ResourceLocation.parse(object.get("tag").getAsString())));
    ResourceLocation id = ResourceLocation.parse(object.get("item").getAsString());
    if (!BuiltInRegistries.ITEM.containsKey(id)) throw new IllegalArgumentException("Unknown item " + id);
    return new Ingredient(List.of(new ItemStack(BuiltInRegistries.ITEM.get(id))), List.of());
  }

  /**
   * Returns every listed stack before any tag match, whatever their order in the JSON, whereas
   * Minecraft keeps the order of its values.
   */
  public ItemStack[] getItems() {
    if (items == null) {
      List<ItemStack> all = new ArrayList<>(listed);
      for (TagKey<Item> tag : tags) {
        for (Item item : BuiltInRegistries.ITEM) {
          if (item.builtInRegistryHolder().is(tag)) all.add(new ItemStack(item));
        }
      }
      items = all.toArray(ItemStack[]::new);
    }
    return items;
  }

  @Override
  public boolean test(@Nullable ItemStack stack) {
    if (stack == null) return false;
    if (isEmpty()) return stack.isEmpty();
    for (ItemStack item : getItems()) {
      if (stack.is(item.getItem())) return true;
    }
    return false;
  }

  public boolean isEmpty() { return listed.isEmpty() && tags.isEmpty(); }
}
