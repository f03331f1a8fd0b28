// Stand-in for DataFixerUpper's MapCodec
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.codecs.*;

public abstract class MapCodec<A> {
  public abstract <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);
  public abstract <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix);

  public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

  public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
    MapCodec<A> self = this;
    return new MapCodec<>() {
      public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) { return self.decode(ops, input).map(to); }
      public <T> RecordBuilder<T> encode(S input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
        return self.encode(from.apply(input), ops, prefix);
      }
    };
  }

  /**
   * No map compression: the library's codec() reads a compressed list when the ops ask for
   * compressed maps, while this one always reads a map.
   */
  public Codec<A> codec() {
    MapCodec<A> self = this;
    return new Codec<>() {
      public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
        return ops.getMapValues(input).flatMap(m -> self.decode(ops, new MapLike<>(ops, m))).map(a -> Pair.of(a, input));
      }
      public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
        return self.encode(input, ops, new RecordBuilder<>(ops)).build(prefix);
      }
    };
  }

  /**
   * Not in DataFixerUpper's MapCodec, where fields come from Codec.fieldOf and optionalFieldOf;
   * here one method serves both, and encoding also leaves out a null value.
   */
  static <A> MapCodec<A> field(String name, Codec<A> codec, A defaultValue, boolean optional) {
    return new MapCodec<>() {
      public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
        T value = input.get(name);
        // The library's message also prints the MapLike's contents; this one ends at "in MapLike".
        if (value == null) return optional ? DataResult.success(defaultValue) : DataResult.error(() -> "No key " + name + " in MapLike");
        return codec.parse(ops, value).mapError(e -> name + ": " + e);
      }
      public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
        if (optional && (input == null || Objects.equals(input, defaultValue))) return prefix;
        return prefix.add(name, codec.encodeStart(ops, input));
      }
    };
  }
}
