// Stand-in for Minecraft's StateDefinition
package net.minecraft.world.level.block.state;

import java.util.*;
import javax.annotation.*;
import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S extends StateHolder<O, S>> {
  private final O owner;
  private final Map<String, Property<?>> properties;
  private final List<S> states = new ArrayList<>();

  private StateDefinition(O owner, Map<String, Property<?>> properties, Factory<O, S> factory) {
    this.owner = owner;
    this.properties = properties;
    List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
    combos.add(new LinkedHashMap<>());
    for (Property<?> property : properties.values()) {
      List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
      for (Map<Property<?>, Comparable<?>> combo : combos) {
        for (Comparable<?> value : property.getPossibleValues()) {
          Map<Property<?>, Comparable<?>> more = new LinkedHashMap<>(combo);
          more.put(property, value);
          next.add(more);
        }
      }
      combos = next;
    }
    Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();
    for (Map<Property<?>, Comparable<?>> combo : combos) {
      S state = factory.create(owner, java.util.Collections.unmodifiableMap(combo));
      state.siblings = byValues;
      byValues.put(combo, state);
      states.add(state);
    }
  }

  public S any() {
    return states.get(0);
  }

  public List<S> getPossibleStates() {
    return states;
  }

  @Nullable
  public Property<?> getProperty(String name) {
    return properties.get(name);
  }

  public interface Factory<O, S> {
    S create(O owner, Map<Property<?>, Comparable<?>> values);
  }

  public static class Builder<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final Map<String, Property<?>> properties = new LinkedHashMap<>();

    public Builder(O owner) {
      this.owner = owner;
    }

    public Builder<O, S> add(Property<?>... added) {
      // A property with the same name silently replaces the earlier one, while Minecraft's builder
      // throws for a duplicate name, a name outside lowercase letters, digits and underscores, or
      // fewer than two values.
      for (Property<?> property : added) properties.put(property.getName(), property);
      return this;
    }

    public StateDefinition<O, S> create(Factory<O, S> factory) {
      return new StateDefinition<>(owner, properties, factory);
    }
  }
}
