// Stand-in for Minecraft's AttributeInstance
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;

public class AttributeInstance {
  private final Holder<Attribute> attribute;
  private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
  private final Set<ResourceLocation> permanent = new HashSet<>();
  private double baseValue;

  public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
    this.attribute = attribute;
    this.baseValue = baseValue;
  }

  public Holder<Attribute> getAttribute() {
    return this.attribute;
  }

  public void setBaseValue(double baseValue) {
    this.baseValue = baseValue;
  }

  public void addTransientModifier(AttributeModifier modifier) {
    if (this.modifiers.putIfAbsent(modifier.id(), modifier) != null) {
      throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
  }

  public void addOrReplacePermanentModifier(AttributeModifier modifier) {
    this.modifiers.put(modifier.id(), modifier);
    this.permanent.add(modifier.id());
  }

  public boolean removeModifier(ResourceLocation id) {
    this.permanent.remove(id);
    return this.modifiers.remove(id) != null;
  }

  public CompoundTag save() {
    CompoundTag tag = new CompoundTag();
    tag.putString("id", this.attribute.getRegisteredName());
    tag.putDouble("base", this.baseValue);
    ListTag saved = new ListTag();
    for (ResourceLocation id : this.permanent) {
      AttributeModifier m = this.modifiers.get(id);
      CompoundTag entry = new CompoundTag();
      entry.putString("id", id.toString());
      entry.putDouble("amount", m.amount());
      entry.putString("operation", m.operation().name().toLowerCase(java.util.Locale.ROOT));
      saved.add(entry);
    }
    if (!saved.isEmpty()) {
      tag.put("modifiers", saved);
    }
    return tag;
  }

  public void load(CompoundTag tag) {
    this.baseValue = tag.getDouble("base");
    ListTag saved = tag.getList("modifiers", Tag.TAG_COMPOUND);
    for (int i = 0; i < saved.size(); i++) {
      CompoundTag entry = saved.getCompound(i);
      addOrReplacePermanentModifier(new AttributeModifier(ResourceLocation.parse(entry.getString("id")),
          entry.getDouble("amount"),
          AttributeModifier.Operation.valueOf(entry.getString("operation").toUpperCase(java.util.Locale.ROOT))));
    }
  }

  /**
   * Recomputes from every modifier on each call, whereas Minecraft caches the value until a change
   * marks it dirty.
   */
  public double getValue() {
    double base = this.baseValue;
    for (AttributeModifier m : this.modifiers.values()) {
      if (m.operation() == AttributeModifier.Operation.ADD_VALUE) base += m.amount();
    }
    double value = base;
    for (AttributeModifier m : this.modifiers.values()) {
      if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) value += base * m.amount();
    }
    for (AttributeModifier m : this.modifiers.values()) {
      if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) value *= 1.0 + m.amount();
    }
    return this.attribute.value().sanitizeValue(value);
  }
}
