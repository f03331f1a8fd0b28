// Stand-in for Minecraft's ItemEnchantments component
package net.minecraft.world.item.enchantment;

import java.util.*;
import java.util.function.*;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;

public final class ItemEnchantments implements TooltipProvider {
  private static final Codec<Map<Holder<Enchantment>, Integer>> LEVELS_CODEC = new LevelsCodec();
  public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of(), true);
  public static final Codec<ItemEnchantments> CODEC = RecordCodecBuilder.create(i -> i.group(
      LEVELS_CODEC.fieldOf("levels").forGetter(e -> e.enchantments),
      Codec.BOOL.optionalFieldOf("show_in_tooltip", true).forGetter(e -> e.showInTooltip)
  ).apply(i, ItemEnchantments::new));

  final Map<Holder<Enchantment>, Integer> enchantments;
  final boolean showInTooltip;

  /**
   * Unlike Minecraft, levels are not range-checked here.
   */
  ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments, boolean showInTooltip) {
    this.enchantments = Collections.unmodifiableMap(new LinkedHashMap<>(enchantments));
    this.showInTooltip = showInTooltip;
  }

  public int getLevel(Holder<Enchantment> enchantment) { return enchantments.getOrDefault(enchantment, 0); }

  public boolean isEmpty() { return enchantments.isEmpty(); }

  @Override
  public void addToTooltip(Item.TooltipContext context, Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
    // Lists enchantments in map insertion order; Minecraft orders them by the tooltip order tag
    // first.
    if (showInTooltip) enchantments.forEach((e, level) -> tooltipAdder.accept(Enchantment.getFullname(e, level)));
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ItemEnchantments e && e.enchantments.equals(enchantments) && e.showInTooltip == showInTooltip;
  }

  @Override
  public int hashCode() { return enchantments.hashCode() * 31 + (showInTooltip ? 1 : 0); }

  public static class Mutable {
    private final Map<Holder<Enchantment>, Integer> enchantments;
    private final boolean showInTooltip;

    public Mutable(ItemEnchantments enchantments) {
      this.enchantments = new LinkedHashMap<>(enchantments.enchantments);
      this.showInTooltip = enchantments.showInTooltip;
    }

    public void upgrade(Holder<Enchantment> enchantment, int level) {
      if (level > 0) enchantments.merge(enchantment, Math.min(level, 255), Math::max);
    }

    public ItemEnchantments toImmutable() { return new ItemEnchantments(enchantments, showInTooltip); }
  }

  private static final class LevelsCodec implements Codec<Map<Holder<Enchantment>, Integer>> {
    public <T> DataResult<Pair<Map<Holder<Enchantment>, Integer>, T>> decode(DynamicOps<T> ops, T input) {
      return ops.getMapValues(input).map(entries -> {
        Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();
        // Drops unknown ids and malformed entries instead of failing the decode as Minecraft does,
        // and takes any level rather than only 1 to 255.
        entries.forEach(e -> ops.getStringValue(e.getFirst()).ifSuccess(id -> ops.getNumberValue(e.getSecond()).ifSuccess(level ->
            RegistryAccess.fromBuiltIns().registryOrThrow(Registries.ENCHANTMENT).getHolder(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse(id)))
                .ifPresent(h -> levels.put(h, level.intValue())))));
        return Pair.of(levels, input);
      });
    }

    public <T> DataResult<T> encode(Map<Holder<Enchantment>, Integer> levels, DynamicOps<T> ops, T prefix) {
      return DataResult.success(ops.createMap(levels.entrySet().stream().map(e -> Pair.of(
          ops.createString(e.getKey().unwrapKey().orElseThrow().location().toString()), ops.createInt(e.getValue())))));
    }
  }
}
