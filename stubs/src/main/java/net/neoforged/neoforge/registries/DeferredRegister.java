// Stand-in for NeoForge's DeferredRegister
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.neoforged.bus.api.*;

public class DeferredRegister<T> {
  private final ResourceKey<? extends Registry<T>> registryKey;
  private final String namespace;
  private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

  protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
    this.registryKey = registryKey;
    this.namespace = namespace;
  }

  public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
    return new DeferredRegister<>(registryKey, namespace);
  }

  public static Items createItems(String modid) {
    return new Items(modid);
  }

  public static Blocks createBlocks(String modid) {
    return new Blocks(modid);
  }

  public static DataComponents createDataComponents(ResourceKey<Registry<DataComponentType<?>>> registryKey, String modid) {
    return new DataComponents(registryKey, modid);
  }

  /**
   * There is no check against registering after the RegisterEvent has fired, which NeoForge's
   * DeferredRegister rejects with an exception.
   */
  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> sup) {
    DeferredHolder<T, I> holder = createHolder(this.registryKey, ResourceLocation.fromNamespaceAndPath(this.namespace, name));
    this.entries.put(holder, sup);
    return holder;
  }

  protected <I extends T> DeferredHolder<T, I> createHolder(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation key) {
    return new DeferredHolder<>(ResourceKey.create(registryKey, key));
  }

  public void register(IEventBus bus) {
    bus.addListener(RegisterEvent.class, this::addEntries);
  }

  private void addEntries(RegisterEvent event) {
    this.entries.forEach((holder, sup) -> event.register(this.registryKey, holder.getId(), () -> sup.get()));
  }

  public static class Items extends DeferredRegister<Item> {
    protected Items(String namespace) {
      super(Registries.ITEM, namespace);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> sup) {
      return (DeferredItem<I>) super.register(name, sup);
    }

    public DeferredItem<BlockItem> registerSimpleBlockItem(String name, Supplier<? extends Block> block) {
      return register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    @Override
    protected <I extends Item> DeferredHolder<Item, I> createHolder(ResourceKey<? extends Registry<Item>> registryKey, ResourceLocation key) {
      return new DeferredItem<>(ResourceKey.create(registryKey, key));
    }
  }

  public static class Blocks extends DeferredRegister<Block> {
    protected Blocks(String namespace) {
      super(Registries.BLOCK, namespace);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> sup) {
      return (DeferredBlock<B>) super.register(name, sup);
    }

    @Override
    protected <B extends Block> DeferredHolder<Block, B> createHolder(ResourceKey<? extends Registry<Block>> registryKey, ResourceLocation key) {
      return new DeferredBlock<>(ResourceKey.create(registryKey, key));
    }
  }

  public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
    protected DataComponents(ResourceKey<? extends Registry<DataComponentType<?>>> registryKey, String namespace) {
      super(registryKey, namespace);
    }

    public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(String name, UnaryOperator<DataComponentType.Builder<D>> builder) {
      return register(name, () -> builder.apply(DataComponentType.builder()).build());
    }
  }
}
