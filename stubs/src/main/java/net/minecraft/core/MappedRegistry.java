// Stand-in for Minecraft's MappedRegistry
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;
import javax.annotation.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public class MappedRegistry<T> implements Registry<T> {
  private final ResourceKey<? extends Registry<T>> key;
  @Nullable private final String bootstrapClass;
  private boolean booted;
  private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
  private final List<Holder.Reference<T>> ordered = new ArrayList<>();
  private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
  private final Map<TagKey<T>, Set<ResourceLocation>> tags = new HashMap<>();

  public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this(key, null); }
  public MappedRegistry(ResourceKey<? extends Registry<T>> key, @Nullable String bootstrapClass) {
    this.key = key;
    this.bootstrapClass = bootstrapClass;
  }

  /**
   * Registries in this stub fill themselves by loading the named class on the first read or write,
   * and a missing class is silently ignored; the game fills its registries during bootstrap and
   * freezes them afterwards.
   */
  protected void boot() {
    if (booted || bootstrapClass == null) return;
    booted = true;
    try {
      Class.forName(bootstrapClass, true, MappedRegistry.class.getClassLoader());
    } catch (ClassNotFoundException ignored) {
    }
  }

  public Holder.Reference<T> register(ResourceKey<T> id, T value) {
    boot();
    // Only a duplicate key is rejected here; the game also rejects a value that is already
    // registered, while this stub just overwrites the byValue entry.
    if (byLocation.containsKey(id.location())) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
    Holder.Reference<T> holder = new Holder.Reference<>(this, id, value);
    byLocation.put(id.location(), holder);
    byValue.put(value, holder);
    ordered.add(holder);
    return holder;
  }

  public ResourceKey<? extends Registry<T>> key() { return key; }
  @Nullable public T get(@Nullable ResourceLocation id) { boot(); Holder.Reference<T> h = byLocation.get(id); return h == null ? null : h.value(); }
  @Nullable public T get(@Nullable ResourceKey<T> id) { return id == null ? null : get(id.location()); }
  @Nullable public ResourceLocation getKey(T value) { boot(); Holder.Reference<T> h = byValue.get(value); return h == null ? null : h.key().location(); }
  public Optional<ResourceKey<T>> getResourceKey(T value) { boot(); return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }
  public boolean containsKey(ResourceLocation id) { boot(); return byLocation.containsKey(id); }
  public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> id) { boot(); return Optional.ofNullable(byLocation.get(id.location())); }
  public Holder<T> wrapAsHolder(T value) {
    boot();
    Holder.Reference<T> h = byValue.get(value);
    return h != null ? h : Holder.direct(value);
  }
  public Stream<Holder.Reference<T>> holders() { boot(); return List.copyOf(ordered).stream(); }
  public Iterator<T> iterator() { boot(); return ordered.stream().map(Holder.Reference::value).toList().iterator(); }

  boolean isInTag(TagKey<T> tag, ResourceLocation id) {
    return tags.computeIfAbsent(tag, t -> TagLoader.resolve(key.location().getPath(), t.location())).contains(id);
  }

  public HolderLookup.RegistryLookup<T> asLookup() {
    return new HolderLookup.RegistryLookup<>() {
      public Optional<Holder.Reference<T>> get(ResourceKey<T> id) { return getHolder(id); }
    };
  }

  public String toString() { return "Registry[" + key.location() + "]"; }
}
