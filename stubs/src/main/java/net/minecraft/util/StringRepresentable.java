// Stand-in for Minecraft's StringRepresentable
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;

public interface StringRepresentable {
  String getSerializedName();

  static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) { return new EnumCodec<>(values.get()); }

  final class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
    private final Codec<E> codec;
    private final E[] values;

    EnumCodec(E[] values) {
      this.values = values;
      // Decodes names only, unlike Minecraft's codec, which also accepts ordinal ints under
      // compressed ops.
      this.codec = Codec.STRING.comapFlatMap(
          name -> { E e = byName(name); return e != null ? DataResult.success(e) : DataResult.error(() -> "Unknown element name: " + name); },
          StringRepresentable::getSerializedName);
    }

    @Nullable public E byName(@Nullable String name) {
      return Arrays.stream(values).filter(e -> e.getSerializedName().equals(name)).findFirst().orElse(null);
    }
    public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) { return codec.decode(ops, input); }
    public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) { return codec.encode(input, ops, prefix); }
  }
}
