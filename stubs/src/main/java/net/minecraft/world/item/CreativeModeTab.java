// Stand-in for Minecraft's CreativeModeTab (NeoForge builder)
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.flag.*;
import net.minecraft.world.level.*;

/**
 * Builds a tab whose item list is filled by running its generator into a plain list, with some of
 * the real builder's settings ignored.
 */
public class CreativeModeTab {
  private final Component displayName;
  private final DisplayItemsGenerator displayItemsGenerator;
  private final List<ItemStack> displayItems = new ArrayList<>();

  CreativeModeTab(Builder builder) {
    this.displayName = builder.displayName;
    this.displayItemsGenerator = builder.displayItemsGenerator;
  }

  public static Builder builder() { return new Builder(); }

  public Component getDisplayName() { return displayName; }

  public void buildContents(ItemDisplayParameters parameters) {
    displayItems.clear();
    // Every stack is added whatever its visibility and count, unlike the real tab, which splits
    // out search-only entries and rejects counts other than 1.
    displayItemsGenerator.accept(parameters, (stack, visibility) -> displayItems.add(stack));
  }

  public Collection<ItemStack> getDisplayItems() { return displayItems; }

  public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions, HolderLookup.Provider holders) {}

  @FunctionalInterface
  public interface DisplayItemsGenerator {
    void accept(ItemDisplayParameters parameters, Output output);
  }

  public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

  public interface Output {
    void accept(ItemStack stack, TabVisibility tabVisibility);

    default void accept(ItemStack stack) { accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }

    default void accept(ItemLike item) { accept(new ItemStack(item)); }
  }

  public static class Builder {
    private Component displayName = Component.empty();
    private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};

    public Builder title(Component title) {
      this.displayName = title;
      return this;
    }

    /**
     * The icon is ignored here, while the real builder keeps it.
     */
    public Builder icon(Supplier<ItemStack> icon) { return this; }

    public Builder displayItems(DisplayItemsGenerator displayItemsGenerator) {
      this.displayItemsGenerator = displayItemsGenerator;
      return this;
    }

    @SafeVarargs
    public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { return this; }

    public CreativeModeTab build() { return new CreativeModeTab(this); }
  }
}
