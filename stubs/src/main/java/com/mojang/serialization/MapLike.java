// Stand-in for DataFixerUpper's MapLike
package com.mojang.serialization;

import java.util.*;
import java.util.stream.*;
import com.mojang.datafixers.util.*;

public final class MapLike<T> {
  private final Map<String, T> byKey = new LinkedHashMap<>();

  MapLike(DynamicOps<T> ops, Stream<Pair<T, T>> pairs) {
    pairs.forEach(p -> {
      // Non-string keys are dropped here, unlike DataFixerUpper's MapLike, which keeps them.
      ops.getStringValue(p.getFirst()).result().ifPresent(k -> byKey.put(k, p.getSecond()));
    });
  }

  public T get(String key) { return byKey.get(key); }
}
