// Stand-in for Minecraft's StateHolder
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.stream.*;
import net.minecraft.world.level.block.state.properties.*;

public abstract class StateHolder<O, S> {
  protected final O owner;
  private final Map<Property<?>, Comparable<?>> values;
  Map<Map<Property<?>, Comparable<?>>, S> siblings;

  protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
    this.owner = owner;
    this.values = values;
  }

  public boolean hasProperty(Property<?> property) {
    return values.containsKey(property);
  }

  @SuppressWarnings("unchecked")
  public <T extends Comparable<T>> T getValue(Property<T> property) {
    Comparable<?> value = values.get(property);
    if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
    return (T) value;
  }

  /**
   * Unlike Minecraft, which returns this state when the value is already set, this looks up
   * siblings by the full value map and gives null when no entry matches.
   */
  public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
    if (!values.containsKey(property) || !property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
    Map<Property<?>, Comparable<?>> wanted = new LinkedHashMap<>(values);
    wanted.put(property, value);
    return siblings.get(wanted);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public String toString() {
    if (values.isEmpty()) return String.valueOf(owner);
    return owner + values.entrySet().stream()
        .map(e -> e.getKey().getName() + "=" + ((Property) e.getKey()).getName((Comparable) e.getValue()))
        .collect(Collectors.joining(",", "[", "]"));
  }
}
