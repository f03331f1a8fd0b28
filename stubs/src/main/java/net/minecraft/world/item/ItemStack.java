// Stand-in for Minecraft's ItemStack
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import net.minecraft.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.common.*;

/**
 * Pairs an item with a count and a patch holding only the components that differ from the item's
 * defaults, with several gameplay checks of the real stack left out.
 */
public final class ItemStack {
  private static final Codec<Map<DataComponentType<?>, Optional<Object>>> PATCH_CODEC = new Codec<>() {
    public <T> DataResult<Pair<Map<DataComponentType<?>, Optional<Object>>, T>> decode(DynamicOps<T> ops, T input) {
      return ops.getMapValues(input).flatMap(entries -> {
        Map<DataComponentType<?>, Optional<Object>> patch = new HashMap<>();
        List<String> errors = new ArrayList<>();
        entries.forEach(entry -> ops.getStringValue(entry.getFirst()).ifSuccess(key -> {
          boolean removed = key.startsWith("!");
          DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(removed ? key.substring(1) : key));
          if (type == null || type.codec() == null) errors.add("Unknown component " + key);
          else if (removed) patch.put(type, Optional.empty());
          else type.codec().parse(ops, entry.getSecond()).ifSuccess(v -> patch.put(type, Optional.of(v)))
              .ifError(e -> errors.add(key + ": " + e.message()));
        }));
        Pair<Map<DataComponentType<?>, Optional<Object>>, T> result = Pair.of(patch, input);
        return errors.isEmpty() ? DataResult.success(result) : DataResult.error(() -> String.join("; ", errors), result);
      });
    }

    public <T> DataResult<T> encode(Map<DataComponentType<?>, Optional<Object>> patch, DynamicOps<T> ops, T prefix) {
      List<Pair<T, T>> entries = new ArrayList<>();
      for (Map.Entry<DataComponentType<?>, Optional<Object>> entry : patch.entrySet()) {
        @SuppressWarnings("unchecked") Codec<Object> codec = (Codec<Object>) entry.getKey().codec();
        if (codec == null) continue;
        String key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.getKey()).toString();
        if (entry.getValue().isEmpty()) {
          entries.add(Pair.of(ops.createString("!" + key), ops.createMap(java.util.stream.Stream.empty())));
        } else {
          DataResult<T> value = codec.encodeStart(ops, entry.getValue().get());
          if (value.isError()) return value;
          entries.add(Pair.of(ops.createString(key), value.getOrThrow()));
        }
      }
      return DataResult.success(ops.createMap(entries.stream()));
    }
  };

  public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(i -> i.group(
      BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStack::getItem),
      Codec.intRange(1, 99).optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
      PATCH_CODEC.optionalFieldOf("components", Map.of()).forGetter(s -> s.patch)
  ).apply(i, ItemStack::new));

  public static final ItemStack EMPTY = new ItemStack((Item) null, 0, Map.of());

  @Nullable
  private final Item item;
  private int count;
  private final Map<DataComponentType<?>, Optional<Object>> patch;

  public ItemStack(ItemLike item) { this(item, 1); }

  public ItemStack(ItemLike item, int count) { this(item.asItem(), count, Map.of()); }

  private ItemStack(@Nullable Item item, int count, Map<DataComponentType<?>, Optional<Object>> patch) {
    this.item = item;
    this.count = count;
    this.patch = new HashMap<>();
    patch.forEach((type, value) -> {
      if (item != null && !Objects.equals(value.orElse(null), item.components.get(type))) this.patch.put(type, value);
    });
  }

  public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }

  public Item getItem() { return isEmpty() ? Items.AIR : item; }

  public int getCount() { return isEmpty() ? 0 : count; }

  public void setCount(int count) { this.count = count; }

  public void grow(int increment) { setCount(count + increment); }

  public void shrink(int decrement) { grow(-decrement); }

  public void consume(int amount, @Nullable LivingEntity entity) {
    if (entity == null || !entity.hasInfiniteMaterials()) shrink(amount);
  }

  public ItemStack split(int amount) {
    int taken = Math.min(amount, getCount());
    ItemStack part = copyWithCount(taken);
    shrink(taken);
    return part;
  }

  public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, patch); }

  public ItemStack copyWithCount(int count) {
    if (isEmpty()) return EMPTY;
    ItemStack copy = copy();
    copy.setCount(count);
    return copy;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public <T> T get(DataComponentType<? extends T> type) {
    if (isEmpty()) return null;
    Optional<Object> patched = patch.get(type);
    if (patched != null) return (T) patched.orElse(null);
    return (T) item.components.get(type);
  }

  public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
    T value = get(type);
    return value != null ? value : defaultValue;
  }

  public boolean has(DataComponentType<?> type) { return get(type) != null; }

  @Nullable
  @SuppressWarnings("unchecked")
  public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
    if (isEmpty()) return null;
    Object old = get(type);
    if (Objects.equals(value, item.components.get(type))) patch.remove(type);
    else patch.put(type, Optional.ofNullable(value));
    return (T) old;
  }

  @Nullable
  public <T> T remove(DataComponentType<? extends T> type) {
    T old = get(type);
    if (!isEmpty()) set(type, null);
    return old;
  }

  public boolean is(Item item) { return getItem() == item; }

  public boolean is(TagKey<Item> tag) { return getItem().builtInRegistryHolder().is(tag); }

  public static boolean matches(ItemStack a, ItemStack b) {
    return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
  }

  public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }

  public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
    if (!a.is(b.getItem())) return false;
    return a.isEmpty() && b.isEmpty() || a.patch.equals(b.patch);
  }

  public static int hashItemAndComponents(@Nullable ItemStack stack) {
    return stack == null ? 0 : 31 * stack.getItem().hashCode() + (stack.isEmpty() ? 0 : stack.patch.hashCode());
  }

  public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }

  public boolean isStackable() { return getMaxStackSize() > 1 && (!isDamageableItem() || !isDamaged()); }

  /**
   * Ignores the unbreakable component, which in the real stack makes an item undamageable.
   */
  public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE); }

  public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }

  public int getDamageValue() { return Mth.clamp(getOrDefault(DataComponents.DAMAGE, 0), 0, getMaxDamage()); }

  public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Mth.clamp(damage, 0, getMaxDamage())); }

  public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }

  /**
   * Damage is applied in full, whereas the real method first lets enchantments such as Unbreaking
   * reduce it.
   */
  public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
    if (!(entity.level() instanceof ServerLevel) || !isDamageableItem() || amount <= 0
        || entity instanceof ServerPlayer player && player.hasInfiniteMaterials()) return;
    int damage = getDamageValue() + amount;
    setDamageValue(damage);
    if (damage >= getMaxDamage()) {
      Item broken = getItem();
      shrink(1);
      entity.onEquippedItemBroken(broken, slot);
    }
  }

  public boolean isEnchanted() { return !getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty(); }

  public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
    return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
  }

  public void enchant(Holder<Enchantment> enchantment, int level) {
    ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
    enchantments.upgrade(enchantment, level);
    set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
  }

  public ItemAttributeModifiers getAttributeModifiers() {
    return getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
  }

  public boolean canPerformAction(ItemAbility itemAbility) { return getItem().canPerformAction(this, itemAbility); }

  public float getDestroySpeed(BlockState state) { return getItem().getDestroySpeed(this, state); }

  public boolean isCorrectToolForDrops(BlockState state) { return getItem().isCorrectToolForDrops(this, state); }

  public int getBurnTime(@Nullable RecipeType<?> recipeType) { return isEmpty() ? 0 : getItem().getBurnTime(this, recipeType); }

  public ItemStack getCraftingRemainingItem() { return getItem().getCraftingRemainingItem(this); }

  /**
   * Skips the custom name component, which the real stack shows first.
   */
  public Component getHoverName() { return getItem().getName(this); }

  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
    return getItem().use(level, player, usedHand);
  }

  /**
   * Goes straight to the item, without the real adventure-mode placement check and use statistic.
   */
  public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }

  public InteractionResult onItemUseFirst(UseOnContext context) { return getItem().onItemUseFirst(this, context); }

  public InteractionResult interactLivingEntity(Player player, LivingEntity entity, InteractionHand usedHand) {
    return getItem().interactLivingEntity(this, player, entity, usedHand);
  }

  /**
   * Does not count down the pickup animation timer as the real method does.
   */
  public void inventoryTick(Level level, Entity entity, int inventorySlot, boolean isCurrentItem) {
    if (!isEmpty()) getItem().inventoryTick(this, level, entity, inventorySlot, isCurrentItem);
  }

  public <T extends TooltipProvider> void addToTooltip(DataComponentType<T> type, Item.TooltipContext context,
                             Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
    T provider = get(type);
    if (provider != null) provider.addToTooltip(context, tooltipAdder, tooltipFlag);
  }

  /**
   * Builds only the name, item hover text, enchantments and, in advanced mode, durability and id,
   * whereas the real tooltip also lists lore, attribute modifiers and more.
   */
  public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag tooltipFlag) {
    List<Component> lines = new ArrayList<>();
    lines.add(getHoverName());
    getItem().appendHoverText(this, context, lines, tooltipFlag);
    addToTooltip(DataComponents.ENCHANTMENTS, context, lines::add, tooltipFlag);
    if (tooltipFlag.isAdvanced()) {
      if (isDamaged()) lines.add(Component.translatable("item.durability", getMaxDamage() - getDamageValue(), getMaxDamage()));
      lines.add(Component.literal(BuiltInRegistries.ITEM.getKey(getItem()).toString()).withStyle(ChatFormatting.DARK_GRAY));
    }
    return lines;
  }

  public Tag save(HolderLookup.Provider levelRegistryAccess) {
    return CODEC.encodeStart(RegistryOps.create(NbtOps.INSTANCE, levelRegistryAccess), this).getOrThrow();
  }

  public Tag saveOptional(HolderLookup.Provider levelRegistryAccess) {
    return isEmpty() ? new CompoundTag() : save(levelRegistryAccess);
  }

  public static Optional<ItemStack> parse(HolderLookup.Provider lookupProvider, Tag tag) {
    return CODEC.parse(RegistryOps.create(NbtOps.INSTANCE, lookupProvider), tag).resultOrPartial();
  }

  public static ItemStack parseOptional(HolderLookup.Provider lookupProvider, CompoundTag tag) {
    return tag.isEmpty() ? EMPTY : parse(lookupProvider, tag).orElse(EMPTY);
  }

  @Override
  public String toString() { return getCount() + " " + getItem(); }
}
