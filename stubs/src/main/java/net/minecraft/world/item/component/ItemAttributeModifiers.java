// Stand-in for Minecraft's ItemAttributeModifiers component
package net.minecraft.world.item.component;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;

/**
 * Unlike Minecraft's component, this record has no withModifierAdded or withTooltip, and nothing
 * here reads showInTooltip.
 */
public record ItemAttributeModifiers(List<ItemAttributeModifiers.Entry> modifiers, boolean showInTooltip) {
  public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of(), true);

  public static Builder builder() { return new Builder(); }

  public void forEach(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
    for (Entry entry : modifiers) {
      if (entry.slot().test(slot)) action.accept(entry.attribute(), entry.modifier());
    }
  }

  public double compute(double base, EquipmentSlot slot) {
    double total = base;
    for (Entry entry : modifiers) {
      if (!entry.slot().test(slot) || !entry.attribute().equals(Attributes.ATTACK_DAMAGE)) continue;
      double amount = entry.modifier().amount();
      total += switch (entry.modifier().operation()) {
        case ADD_VALUE -> amount;
        case ADD_MULTIPLIED_BASE -> amount * base;
        case ADD_MULTIPLIED_TOTAL -> amount * total;
      };
    }
    return total;
  }

  public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {}

  public static class Builder {
    private final List<Entry> entries = new ArrayList<>();

    public Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
      entries.add(new Entry(attribute, modifier, slot));
      return this;
    }

    public ItemAttributeModifiers build() { return new ItemAttributeModifiers(List.copyOf(entries), true); }
  }
}
