// Stand-in for Minecraft's StreamCodec
package net.minecraft.network.codec;

import com.mojang.datafixers.util.*;
import java.util.function.*;

public interface StreamCodec<B, V> extends StreamDecoder<B, V>, StreamEncoder<B, V> {
  static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
    return new StreamCodec<>() {
      public V decode(B buf) { return decoder.decode(buf); }
      public void encode(B buf, V value) { encoder.encode(buf, value); }
    };
  }

  default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
    StreamCodec<B, V> self = this;
    return of((buf, o) -> self.encode(buf, from.apply(o)), buf -> to.apply(self.decode(buf)));
  }

  static <B, C, T1> StreamCodec<B, C> composite(
      StreamCodec<? super B, T1> c1, Function<C, T1> g1,
      Function<T1, C> make) {
    return new StreamCodec<>() {
      public C decode(B buf) {
        T1 v1 = c1.decode(buf);
        return make.apply(v1);
      }
      public void encode(B buf, C value) {
        c1.encode(buf, g1.apply(value));
      }
    };
  }

  static <B, C, T1, T2> StreamCodec<B, C> composite(
      StreamCodec<? super B, T1> c1, Function<C, T1> g1,
      StreamCodec<? super B, T2> c2, Function<C, T2> g2,
      BiFunction<T1, T2, C> make) {
    return new StreamCodec<>() {
      public C decode(B buf) {
        T1 v1 = c1.decode(buf);
        T2 v2 = c2.decode(buf);
        return make.apply(v1, v2);
      }
      public void encode(B buf, C value) {
        c1.encode(buf, g1.apply(value));
        c2.encode(buf, g2.apply(value));
      }
    };
  }

  static <B, C, T1, T2, T3> StreamCodec<B, C> composite(
      StreamCodec<? super B, T1> c1, Function<C, T1> g1,
      StreamCodec<? super B, T2> c2, Function<C, T2> g2,
      StreamCodec<? super B, T3> c3, Function<C, T3> g3,
      Function3<T1, T2, T3, C> make) {
    return new StreamCodec<>() {
      public C decode(B buf) {
        T1 v1 = c1.decode(buf);
        T2 v2 = c2.decode(buf);
        T3 v3 = c3.decode(buf);
        return make.apply(v1, v2, v3);
      }
      public void encode(B buf, C value) {
        c1.encode(buf, g1.apply(value));
        c2.encode(buf, g2.apply(value));
        c3.encode(buf, g3.apply(value));
      }
    };
  }

  static <B, C, T1, T2, T3, T4> StreamCodec<B, C> composite(
      StreamCodec<? super B, T1> c1, Function<C, T1> g1,
      StreamCodec<? super B, T2> c2, Function<C, T2> g2,
      StreamCodec<? super B, T3> c3, Function<C, T3> g3,
      StreamCodec<? super B, T4> c4, Function<C, T4> g4,
      Function4<T1, T2, T3, T4, C> make) {
    return new StreamCodec<>() {
      public C decode(B buf) {
        T1 v1 = c1.decode(buf);
        T2 v2 = c2.decode(buf);
        T3 v3 = c3.decode(buf);
        T4 v4 = c4.decode(buf);
        return make.apply(v1, v2, v3, v4);
      }
      public void encode(B buf, C value) {
        c1.encode(buf, g1.apply(value));
        c2.encode(buf, g2.apply(value));
        c3.encode(buf, g3.apply(value));
        c4.encode(buf, g4.apply(value));
      }
    };
  }

  static <B, C, T1, T2, T3, T4, T5> StreamCodec<B, C> composite(
      StreamCodec<? super B, T1> c1, Function<C, T1> g1,
      StreamCodec<? super B, T2> c2, Function<C, T2> g2,
      StreamCodec<? super B, T3> c3, Function<C, T3> g3,
      StreamCodec<? super B, T4> c4, Function<C, T4> g4,
      StreamCodec<? super B, T5> c5, Function<C, T5> g5,
      Function5<T1, T2, T3, T4, T5, C> make) {
    return new StreamCodec<>() {
      public C decode(B buf) {
        T1 v1 = c1.decode(buf);
        T2 v2 = c2.decode(buf);
        T3 v3 = c3.decode(buf);
        T4 v4 = c4.decode(buf);
        T5 v5 = c5.decode(buf);
        return make.apply(v1, v2, v3, v4, v5);
      }
      public void encode(B buf, C value) {
        c1.encode(buf, g1.apply(value));
        c2.encode(buf, g2.apply(value));
        c3.encode(buf, g3.apply(value));
        c4.encode(buf, g4.apply(value));
        c5.encode(buf, g5.apply(value));
      }
    };
  }

  static <B, C, T1, T2, T3, T4, T5, T6> StreamCodec<B, C> composite(
      StreamCodec<? super B, T1> c1, Function<C, T1> g1,
      StreamCodec<? super B, T2> c2, Function<C, T2> g2,
      StreamCodec<? super B, T3> c3, Function<C, T3> g3,
      StreamCodec<? super B, T4> c4, Function<C, T4> g4,
      StreamCodec<? super B, T5> c5, Function<C, T5> g5,
      StreamCodec<? super B, T6> c6, Function<C, T6> g6,
      Function6<T1, T2, T3, T4, T5, T6, C> make) {
    return new StreamCodec<>() {
      public C decode(B buf) {
        T1 v1 = c1.decode(buf);
        T2 v2 = c2.decode(buf);
        T3 v3 = c3.decode(buf);
        T4 v4 = c4.decode(buf);
        T5 v5 = c5.decode(buf);
        T6 v6 = c6.decode(buf);
        return make.apply(v1, v2, v3, v4, v5, v6);
      }
      public void encode(B buf, C value) {
        c1.encode(buf, g1.apply(value));
        c2.encode(buf, g2.apply(value));
        c3.encode(buf, g3.apply(value));
        c4.encode(buf, g4.apply(value));
        c5.encode(buf, g5.apply(value));
        c6.encode(buf, g6.apply(value));
      }
    };
  }
}
