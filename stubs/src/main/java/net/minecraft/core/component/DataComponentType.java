// Stand-in for Minecraft's DataComponentType
package net.minecraft.core.component;

import javax.annotation.*;
import com.mojang.serialization.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;

public interface DataComponentType<T> {
  @Nullable Codec<T> codec();

  static <T> Builder<T> builder() { return new Builder<>(); }

  final class Builder<T> {
    @Nullable private Codec<T> codec;

    public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
    /**
     * The stream codec is ignored here; the game's builder keeps it for network sync.
     */
    public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) { return this; }
    public DataComponentType<T> build() {
      Codec<T> c = codec;
      return new DataComponentType<>() {
        public Codec<T> codec() { return c; }
        public String toString() {
          ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this);
          return id == null ? "DataComponentType[unregistered]" : id.toString();
        }
      };
    }
  }
}
