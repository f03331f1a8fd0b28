// Stand-in for Minecraft's CraftingInput
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.world.item.*;

public class CraftingInput implements RecipeInput {
  public static final CraftingInput EMPTY = new CraftingInput(0, 0, List.of());

  private final int width;
  private final int height;
  private final List<ItemStack> items;
  private final int ingredientCount;

  private CraftingInput(int width, int height, List<ItemStack> items) {
    this.width = width;
    this.height = height;
    this.items = items;
    this.ingredientCount = (int) items.stream().filter(s -> !s.isEmpty()).count();
  }

  /**
   * Unlike Minecraft, this keeps no trim offsets (there is no ofPositioned) and builds no
   * StackedContents.
   */
  public static CraftingInput of(int width, int height, List<ItemStack> items) {
    int left = width, top = height, right = -1, bottom = -1;
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        if (items.get(x + y * width).isEmpty()) continue;
        left = Math.min(left, x);
        top = Math.min(top, y);
        right = Math.max(right, x);
        bottom = Math.max(bottom, y);
      }
    }
    if (right < 0) return EMPTY;
    List<ItemStack> trimmed = new ArrayList<>();
    for (int y = top; y <= bottom; y++) {
      for (int x = left; x <= right; x++) trimmed.add(items.get(x + y * width));
    }
    return new CraftingInput(right - left + 1, bottom - top + 1, trimmed);
  }

  @Override
  public ItemStack getItem(int index) { return items.get(index); }

  public ItemStack getItem(int x, int y) { return items.get(x + y * width); }

  @Override
  public int size() { return items.size(); }

  @Override
  public boolean isEmpty() { return ingredientCount == 0; }

  public int width() { return width; }

  public int height() { return height; }

  public List<ItemStack> items() { return items; }

  public int ingredientCount() { return ingredientCount; }
}
