// Stand-in for Minecraft's AttributeSupplier
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;

public class AttributeSupplier {
  private final Map<Holder<Attribute>, Double> instances;

  AttributeSupplier(Map<Holder<Attribute>, Double> instances) {
    this.instances = Map.copyOf(instances);
  }

  public AttributeMap createMap() {
    AttributeMap map = new AttributeMap();
    this.instances.forEach((attribute, base) -> map.put(new AttributeInstance(attribute, base)));
    return map;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    private final Map<Holder<Attribute>, Double> builder = new LinkedHashMap<>();

    public Builder add(Holder<Attribute> attribute) {
      return add(attribute, attribute.value().getDefaultValue());
    }

    public Builder add(Holder<Attribute> attribute, double value) {
      this.builder.put(attribute, value);
      return this;
    }

    public AttributeSupplier build() {
      return new AttributeSupplier(this.builder);
    }
  }
}
