// Stand-in for Minecraft's Player
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import net.minecraft.nbt.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
  private final Inventory inventory;
  public final InventoryMenu inventoryMenu;
  public AbstractContainerMenu containerMenu;

  protected Player(Level level, @Nullable Inventory sharedInventory) {
    super(EntityType.PLAYER, level);
    this.inventory = sharedInventory != null ? sharedInventory : new Inventory(this);
    this.inventoryMenu = new InventoryMenu(this.inventory, !level.isClientSide, this);
    this.containerMenu = this.inventoryMenu;
  }

  public static AttributeSupplier.Builder createAttributes() {
    return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1)
        .add(Attributes.ATTACK_SPEED);
  }

  public Inventory getInventory() {
    return this.inventory;
  }

  /**
   * Fixed text here; Minecraft returns the name from the player's game profile.
   */
  @Override
  public Component getName() {
    return Component.literal("Player");
  }

  @Override
  public SoundSource getSoundSource() {
    return SoundSource.PLAYERS;
  }

  public boolean isSecondaryUseActive() {
    return isShiftKeyDown();
  }

  @Override
  public void sendSystemMessage(Component message) {
    displayClientMessage(message, false);
  }

  /**
   * Prints to standard output; Minecraft's server player sends the message to the client's chat or
   * action bar instead.
   */
  public void displayClientMessage(Component chatComponent, boolean actionBar) {
    System.out.println((actionBar ? "[action bar] " : "[chat] ") + chatComponent.getString());
  }

  public OptionalInt openMenu(@Nullable MenuProvider menu) {
    return OptionalInt.empty();
  }

  public OptionalInt openMenu(@Nullable MenuProvider menuProvider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
    return OptionalInt.empty();
  }

  public void closeContainer() {
    this.containerMenu = this.inventoryMenu;
  }

  @Override
  public void tick() {
    super.tick();
    if (!level().isClientSide && this.containerMenu != this.inventoryMenu && !this.containerMenu.stillValid(this)) {
      closeContainer();
    }
    this.inventory.tick();
  }

  @Override
  public void aiStep() {
    super.aiStep();
    if (!level().isClientSide && isAlive()) {
      for (Entity entity : level().getEntitiesOfClass(Entity.class, getBoundingBox().inflate(1.0, 0.5, 1.0),
          e -> e != this && !e.isRemoved())) {
        entity.playerTouch(this);
      }
    }
  }

  @Override
  public ItemStack getItemBySlot(EquipmentSlot slot) {
    return switch (slot) {
      case MAINHAND -> this.inventory.getSelected();
      case OFFHAND -> this.inventory.offhand.get(0);
      default -> this.inventory.armor.get(slot.getIndex());
    };
  }

  @Override
  public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
    switch (slot) {
      case MAINHAND -> this.inventory.items.set(this.inventory.selected, stack);
      case OFFHAND -> this.inventory.offhand.set(0, stack);
      default -> this.inventory.armor.set(slot.getIndex(), stack);
    }
  }

  @Nullable
  public ItemEntity drop(ItemStack droppedItem, boolean includeThrowerName) {
    if (droppedItem.isEmpty() || level().isClientSide) {
      return null;
    }
    ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), droppedItem);
    item.setPickUpDelay(40);
    level().addFreshEntity(item);
    return item;
  }

  /**
   * Unlike Minecraft, the keepInventory game rule is not checked and curse-of-vanishing items are
   * not destroyed first.
   */
  @Override
  protected void dropEquipment() {
    this.inventory.dropAll();
  }

  /**
   * Deals only the attack-damage attribute; Minecraft also scales by attack cooldown and adds
   * critical, sweeping, knockback and enchantment effects.
   */
  public void attack(Entity target) {
    detectEquipmentUpdates();
    float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
    if (target.hurt(damageSources().playerAttack(this), damage)) {
      setLastHurtMob(target);
    }
  }

  public InteractionResult interactOn(Entity entityToInteractOn, InteractionHand hand) {
    ItemStack held = getItemInHand(hand);
    InteractionResult result = entityToInteractOn.interact(this, hand);
    if (result.consumesAction()) {
      return result;
    }
    if (!held.isEmpty() && entityToInteractOn instanceof LivingEntity living) {
      InteractionResult used = held.interactLivingEntity(this, living, hand);
      if (used.consumesAction()) {
        if (held.isEmpty()) {
          setItemInHand(hand, ItemStack.EMPTY);
        }
        return used;
      }
    }
    return InteractionResult.PASS;
  }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    super.addAdditionalSaveData(tag);
    tag.putInt("SelectedItemSlot", this.inventory.selected);
  }

  @Override
  public void readAdditionalSaveData(CompoundTag tag) {
    super.readAdditionalSaveData(tag);
    this.inventory.selected = tag.getInt("SelectedItemSlot");
  }
}
