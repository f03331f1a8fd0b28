// Stand-in for Minecraft's AttributeMap
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;

public class AttributeMap {
  private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();

  void put(AttributeInstance instance) {
    this.attributes.put(instance.getAttribute(), instance);
  }

  @Nullable
  public AttributeInstance getInstance(Holder<Attribute> attribute) {
    return this.attributes.get(attribute);
  }

  public double getValue(Holder<Attribute> attribute) {
    AttributeInstance instance = getInstance(attribute);
    if (instance == null) {
      throw new IllegalArgumentException("Can't find attribute " + attribute.getRegisteredName());
    }
    return instance.getValue();
  }

  public ListTag save() {
    ListTag list = new ListTag();
    this.attributes.values().forEach(instance -> list.add(instance.save()));
    return list;
  }

  public void load(ListTag list) {
    for (int i = 0; i < list.size(); i++) {
      CompoundTag tag = list.getCompound(i);
      // An id matching no instance is skipped silently here, while Minecraft logs a warning.
      for (AttributeInstance instance : this.attributes.values()) {
        if (instance.getAttribute().getRegisteredName().equals(tag.getString("id"))) {
          instance.load(tag);
        }
      }
    }
  }
}
