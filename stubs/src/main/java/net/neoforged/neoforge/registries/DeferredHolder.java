// Stand-in for NeoForge's DeferredHolder
package net.neoforged.neoforge.registries;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
  protected final ResourceKey<R> key;
  private T value;

  protected DeferredHolder(ResourceKey<R> key) {
    this.key = key;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    if (this.value == null) {
      Registry<?> registry = BuiltInRegistries.REGISTRY.get(this.key.registry());
      Object found = registry == null ? null : registry.get(this.key.location());
      // An unbound key throws IllegalStateException here, while NeoForge's DeferredHolder throws
      // NullPointerException with this message.
      if (found == null) {
        throw new IllegalStateException("Trying to access unbound value: " + this.key);
      }
      this.value = (T) found;
    }
    return this.value;
  }

  public ResourceLocation getId() {
    return this.key.location();
  }

  public ResourceKey<R> getKey() {
    return this.key;
  }
}
