// Stand-in for DataFixerUpper's Codec
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;
import com.mojang.datafixers.util.*;

public interface Codec<A> {
  <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);
  <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

  default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }
  default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }

  default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this, null, false); }
  default MapCodec<Optional<A>> optionalFieldOf(String name) {
    return MapCodec.field(name, this, null, true).xmap(Optional::ofNullable, o -> o.orElse(null));
  }
  default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return MapCodec.field(name, this, defaultValue, true); }

  default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
    return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
  }
  default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
    return flatXmap(to, s -> DataResult.success(from.apply(s)));
  }
  default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                 Function<? super S, ? extends DataResult<? extends A>> from) {
    Codec<A> self = this;
    return new Codec<>() {
      public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
        return self.decode(ops, input).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.of((S) s, p.getSecond())));
      }
      public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
        return from.apply(input).flatMap(a -> self.encode(a, ops, prefix));
      }
    };
  }

  default Codec<List<A>> listOf() {
    Codec<A> self = this;
    return new Codec<>() {
      public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
        return ops.getStream(input).flatMap(stream -> {
          List<A> out = new ArrayList<>();
          List<String> errors = new ArrayList<>();
          stream.forEach(t -> self.parse(ops, t).ifSuccess(out::add).ifError(e -> errors.add(e.message())));
          Pair<List<A>, T> result = Pair.of(List.copyOf(out), input);
          return errors.isEmpty() ? DataResult.success(result) : DataResult.error(() -> String.join("; ", errors), result);
        });
      }
      // The prefix is ignored here and only the new list is returned; DataFixerUpper's list codec
      // builds onto the prefix.
      public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
        List<T> out = new ArrayList<>();
        for (A a : input) {
          DataResult<T> r = self.encodeStart(ops, a);
          if (r.isError()) return r;
          out.add(r.getOrThrow());
        }
        return DataResult.success(ops.createList(out.stream()));
      }
    };
  }

  static Codec<Integer> intRange(int min, int max) {
    Function<Integer, DataResult<Integer>> check = v -> v >= min && v <= max ? DataResult.success(v)
        : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]", v);
    return INT.flatXmap(check, check);
  }

  Codec<Boolean> BOOL = new Primitive<>() {
    public <T> DataResult<Boolean> read(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input); }
    public <T> T write(DynamicOps<T> ops, Boolean value) { return ops.createBoolean(value); }
  };
  Codec<Integer> INT = new Primitive<>() {
    public <T> DataResult<Integer> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::intValue); }
    public <T> T write(DynamicOps<T> ops, Integer value) { return ops.createInt(value); }
  };
  Codec<Long> LONG = new Primitive<>() {
    public <T> DataResult<Long> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::longValue); }
    public <T> T write(DynamicOps<T> ops, Long value) { return ops.createLong(value); }
  };
  Codec<Float> FLOAT = new Primitive<>() {
    public <T> DataResult<Float> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::floatValue); }
    public <T> T write(DynamicOps<T> ops, Float value) { return ops.createFloat(value); }
  };
  Codec<String> STRING = new Primitive<>() {
    public <T> DataResult<String> read(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }
    public <T> T write(DynamicOps<T> ops, String value) { return ops.createString(value); }
  };

  abstract class Primitive<A> implements Codec<A> {
    public abstract <T> DataResult<A> read(DynamicOps<T> ops, T input);
    public abstract <T> T write(DynamicOps<T> ops, A value);
    public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return read(ops, input).map(a -> Pair.of(a, ops.empty())); }
    /**
     * The prefix is ignored here; DataFixerUpper's primitive codec merges the value into it.
     */
    public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return DataResult.success(write(ops, input)); }
  }
}
