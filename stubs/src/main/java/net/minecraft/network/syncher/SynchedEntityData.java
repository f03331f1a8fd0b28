// Stand-in for Minecraft's SynchedEntityData
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
  private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
  private final Object[] values;

  private SynchedEntityData(Object[] values) {
    this.values = values;
  }

  public static <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
    synchronized (ID_COUNTS) {
      int id = 0;
      for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
        if (ID_COUNTS.containsKey(c)) {
          id = ID_COUNTS.get(c);
          break;
        }
      }
      id = Math.max(id, ID_COUNTS.getOrDefault(clazz, 0));
      ID_COUNTS.put(clazz, id + 1);
      return new EntityDataAccessor<>(id, serializer);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T get(EntityDataAccessor<T> accessor) {
    return (T) this.values[accessor.id()];
  }

  public <T> void set(EntityDataAccessor<T> accessor, T value) {
    this.values[accessor.id()] = value;
  }

  public static class Builder {
    private final Map<Integer, Object> values = new HashMap<>();

    public Builder(SyncedDataHolder holder) {
    }

    public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
      if (this.values.put(accessor.id(), value) != null) {
        throw new IllegalArgumentException("Duplicate id value for " + accessor.id());
      }
      return this;
    }

    public SynchedEntityData build() {
      int size = this.values.keySet().stream().mapToInt(i -> i + 1).max().orElse(0);
      Object[] table = new Object[size];
      this.values.forEach((id, value) -> table[id] = value);
      return new SynchedEntityData(table);
    }
  }
}
