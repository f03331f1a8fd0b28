// Stand-in for DataFixerUpper's RecordCodecBuilder
package com.mojang.serialization.codecs;

import java.util.*;
import java.util.function.*;
import com.mojang.datafixers.*;
import com.mojang.serialization.*;

public final class RecordCodecBuilder<O, F> {
  private final Function<O, F> getter;
  private final MapCodec<F> codec;

  private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }

  public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
  public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
    RecordCodecBuilder<O, O> built = builder.apply(new Instance<>());
    return built.codec.codec();
  }

  /**
   * Instance here has group overloads only for two, three and six fields, while DataFixerUpper's
   * Instance offers group for one to sixteen fields.
   */
  public static final class Instance<O> {
    public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) { return new Products.P2<>(t1, t2); }
    public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) { return new Products.P3<>(t1, t2, t3); }
    public <T1, T2, T3, T4, T5, T6> Products.P6<O, T1, T2, T3, T4, T5, T6> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6) { return new Products.P6<>(t1, t2, t3, t4, t5, t6); }
  }

  private <T> RecordBuilder<T> encodeField(O value, DynamicOps<T> ops, RecordBuilder<T> prefix) { return codec.encode(getter.apply(value), ops, prefix); }

  @SuppressWarnings("unchecked")
  public static <O, R> RecordCodecBuilder<O, R> combine(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], R> make) {
    return new RecordCodecBuilder<>(o -> (R) o, new MapCodec<>() {
      public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> input) {
        Object[] values = new Object[fields.size()];
        List<String> errors = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
          int at = i;
          fields.get(i).codec.decode(ops, input).ifSuccess(v -> values[at] = v).ifError(e -> errors.add(e.message()));
        }
        return errors.isEmpty() ? DataResult.success(make.apply(values)) : DataResult.error(() -> String.join("; ", errors));
      }
      public <T> RecordBuilder<T> encode(R input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
        for (RecordCodecBuilder<O, ?> field : fields) prefix = field.encodeField((O) input, ops, prefix);
        return prefix;
      }
    });
  }
}
