// Stand-in for DataFixerUpper's RecordBuilder
package com.mojang.serialization;

import java.util.*;
import java.util.stream.*;
import com.mojang.datafixers.util.*;

public final class RecordBuilder<T> {
  private final DynamicOps<T> ops;
  private final List<Pair<T, T>> fields = new ArrayList<>();
  private final List<String> errors = new ArrayList<>();

  public RecordBuilder(DynamicOps<T> ops) { this.ops = ops; }

  public RecordBuilder<T> add(String key, T value) { fields.add(Pair.of(ops.createString(key), value)); return this; }
  public RecordBuilder<T> add(String key, DataResult<T> value) {
    value.ifSuccess(v -> add(key, v)).ifError(e -> errors.add(key + ": " + e.message()));
    return this;
  }

  public DataResult<T> build(T prefix) {
    // A prefix that is not a map is silently dropped here; DataFixerUpper's builder gives an error
    // instead.
    Stream<Pair<T, T>> before = prefix == null || prefix.equals(ops.empty()) ? Stream.empty()
        : ops.getMapValues(prefix).result().orElse(Stream.empty());
    T built = ops.createMap(Stream.concat(before, fields.stream()));
    return errors.isEmpty() ? DataResult.success(built) : DataResult.error(() -> String.join("; ", errors), built);
  }
}
