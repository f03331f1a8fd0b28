// Stand-in for Minecraft's SynchedEntityData
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
  private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
  private final Object[] values;

  private SynchedEntityData(Object[] values) { this.values = values; }

  /**
   * No upper bound is placed on ids; the game rejects ids above 254.
   */
  public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
    int id = 0;
    for (Class<?> c = clazz.getSuperclass(); c != null && id == 0; c = c.getSuperclass()) id = ID_COUNTS.getOrDefault(c, 0);
    id = Math.max(id, ID_COUNTS.getOrDefault(clazz, 0));
    ID_COUNTS.put(clazz, id + 1);
    return new EntityDataAccessor<>(id, serializer);
  }

  @SuppressWarnings("unchecked")
  public <T> T get(EntityDataAccessor<T> accessor) { return (T) values[accessor.id()]; }
  /**
   * The value is stored with no change tracking or dirty flag, unlike the game.
   */
  public <T> void set(EntityDataAccessor<T> accessor, T value) { values[accessor.id()] = value; }

  public static class Builder {
    private final Map<Integer, Object> values = new HashMap<>();

    public Builder(SyncedDataHolder holder) {}
    public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
      if (values.put(accessor.id(), value) != null) throw new IllegalArgumentException("Duplicate id value for " + accessor.id());
      return this;
    }
    public SynchedEntityData build() {
      // Ids that were never defined stay null in the table; the game's builder throws when any
      // slot is left unfilled.
      Object[] table = new Object[values.keySet().stream().mapToInt(i -> i + 1).max().orElse(0)];
      values.forEach((id, value) -> table[id] = value);
      return new SynchedEntityData(table);
    }
  }
}
