// Stand-in for Minecraft's Item (with NeoForge's IItemExtension hooks)
package net.minecraft.world.item;

import java.util.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.common.*;

/**
 * Holds an item's default components and crafting remainder, with several of the real hooks
 * reduced to fixed results.
 */
public class Item implements ItemLike {
  public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
  public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
  public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");

  final Map<DataComponentType<?>, Object> components;
  @Nullable
  private final Item craftingRemainingItem;
  @Nullable
  private Holder.Reference<Item> holder;
  @Nullable
  private String descriptionId;

  public Item(Item.Properties properties) {
    this.components = Map.copyOf(properties.components);
    this.craftingRemainingItem = properties.craftingRemainingItem;
  }

  public static Item byBlock(Block block) {
    return BY_BLOCK.getOrDefault(block, Items.AIR);
  }

  public Holder.Reference<Item> builtInRegistryHolder() {
    // Looks the holder up lazily and throws if the item is not registered, whereas the real class
    // creates its holder in the constructor.
    if (holder == null) holder = BuiltInRegistries.ITEM.getHolderOrThrow(BuiltInRegistries.ITEM.getResourceKey(this).orElseThrow());
    return holder;
  }

  @Override
  public Item asItem() { return this; }

  public ItemStack getDefaultInstance() { return new ItemStack(this); }

  public String getDescriptionId() { return getOrCreateDescriptionId(); }

  protected String getOrCreateDescriptionId() {
    if (descriptionId == null) {
      ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
      descriptionId = "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
    return descriptionId;
  }

  public String getDescriptionId(ItemStack stack) { return getDescriptionId(); }

  public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId(stack)); }

  public boolean isFoil(ItemStack stack) { return stack.isEnchanted(); }

  public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
  }

  /**
   * Always passes, whereas the real method starts eating when the stack has a food component.
   */
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
    return InteractionResultHolder.pass(player.getItemInHand(usedHand));
  }

  public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

  public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) { return InteractionResult.PASS; }

  public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity interactionTarget, InteractionHand usedHand) {
    return InteractionResult.PASS;
  }

  public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
  }

  public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) { return true; }

  public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) { return false; }

  public float getDestroySpeed(ItemStack stack, BlockState state) {
    Tool tool = stack.get(DataComponents.TOOL);
    return tool != null ? tool.getMiningSpeed(state) : 1.0F;
  }

  public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
    Tool tool = stack.get(DataComponents.TOOL);
    return tool != null && tool.isCorrectForDrops(state);
  }

  public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
    Tool tool = stack.get(DataComponents.TOOL);
    if (tool == null) return false;
    if (!level.isClientSide && state.getDestroySpeed(level, pos) != 0.0F && tool.damagePerBlock() > 0) {
      stack.hurtAndBreak(tool.damagePerBlock(), miningEntity, EquipmentSlot.MAINHAND);
    }
    return true;
  }

  public ItemStack getCraftingRemainingItem(ItemStack stack) {
    return craftingRemainingItem == null ? ItemStack.EMPTY : new ItemStack(craftingRemainingItem);
  }

  /**
   * Burn times come from a fixed table and four tags rather than the real fuel data map, so every
   * other item gives 0.
   */
  public int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
    Integer ticks = Fuel.TIMES.get(this);
    if (ticks != null) return ticks;
    if (stack.is(ItemTags.LOGS) || stack.is(ItemTags.PLANKS)) return 300;
    if (stack.is(ItemTags.SAPLINGS) || stack.is(ItemTags.WOOL)) return 100;
    return 0;
  }

  @Override
  public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

  private static final class Fuel {
    static final Map<Item, Integer> TIMES = Map.of(Items.COAL, 1600, Items.CHARCOAL, 1600, Items.COAL_BLOCK, 16000,
        Items.LAVA_BUCKET, 20000, Items.STICK, 100, Items.CHEST, 300, Items.CRAFTING_TABLE, 300,
        Items.WOODEN_AXE, 200, Items.WOODEN_PICKAXE, 200, Items.WOODEN_SWORD, 200);
  }

  public interface TooltipContext {
    TooltipContext EMPTY = () -> null;

    @Nullable
    HolderLookup.Provider registries();

    static TooltipContext of(@Nullable Level level) {
      return level == null ? EMPTY : level::registryAccess;
    }
  }

  public static class Properties {
    final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    @Nullable
    Item craftingRemainingItem;

    /**
     * Defaults cover only stack size, enchantments and attribute modifiers, whereas the real
     * defaults also include rarity, lore and repair cost.
     */
    public Properties() {
      components.put(DataComponents.MAX_STACK_SIZE, 64);
      components.put(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
      components.put(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
    }

    public Properties stacksTo(int maxStackSize) { return component(DataComponents.MAX_STACK_SIZE, maxStackSize); }

    public Properties durability(int maxDamage) {
      component(DataComponents.MAX_DAMAGE, maxDamage);
      component(DataComponents.MAX_STACK_SIZE, 1);
      return component(DataComponents.DAMAGE, 0);
    }

    public Properties craftRemainder(Item craftingRemainingItem) {
      this.craftingRemainingItem = craftingRemainingItem;
      return this;
    }

    public Properties attributes(ItemAttributeModifiers attributes) { return component(DataComponents.ATTRIBUTE_MODIFIERS, attributes); }

    public <T> Properties component(DataComponentType<T> component, T value) {
      components.put(component, value);
      return this;
    }
  }
}
