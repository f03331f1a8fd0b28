// Stand-in for Minecraft's block-state Property
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
  private final String name;
  private final List<T> values;

  protected Property(String name, List<T> values) {
    this.name = name;
    this.values = List.copyOf(values);
  }

  public String getName() {
    return name;
  }

  public Collection<T> getPossibleValues() {
    return values;
  }

  /**
   * Uses toString for every value type; Minecraft's enum properties use the serialized name.
   */
  public String getName(T value) {
    return value.toString();
  }

  public Optional<T> getValue(String text) {
    return values.stream().filter(v -> getName(v).equals(text)).findFirst();
  }

  public String toString() {
    return name;
  }
}
