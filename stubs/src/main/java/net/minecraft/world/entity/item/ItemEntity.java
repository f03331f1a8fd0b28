// Stand-in for Minecraft's ItemEntity
package net.minecraft.world.entity.item;

import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
  private ItemStack item = ItemStack.EMPTY;
  private int age;
  private int pickupDelay;

  public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
    super(type, level);
  }

  public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
    this(EntityType.ITEM, level);
    setPos(x, y, z);
    setYRot(this.random.nextFloat() * 360.0F);
    setItem(stack);
  }

  /**
   * Minecraft registers the item stack here as synced data so clients see it; this stub keeps it
   * only in a plain field.
   */
  @Override
  protected void defineSynchedData(SynchedEntityData.Builder builder) {
  }

  public ItemStack getItem() {
    return this.item;
  }

  public void setItem(ItemStack stack) {
    this.item = stack;
  }

  public void setDefaultPickUpDelay() {
    this.pickupDelay = 10;
  }

  public void setPickUpDelay(int ticks) {
    this.pickupDelay = ticks;
  }

  public boolean hasPickUpDelay() {
    return this.pickupDelay > 0;
  }

  @Override
  public void tick() {
    if (getItem().isEmpty()) {
      discard();
      return;
    }
    super.tick();
    if (this.pickupDelay > 0 && this.pickupDelay != 32767) {
      this.pickupDelay--;
    }
    fallToGround();
    // Minecraft never ages an item whose age is -32768, so it stays forever; this stub ages every
    // item.
    if (!level().isClientSide && ++this.age >= 6000) {
      discard();
    }
  }

  @Override
  public void playerTouch(Player player) {
    if (level().isClientSide || this.pickupDelay != 0) {
      return;
    }
    ItemStack stack = getItem();
    int count = stack.getCount();
    if (player.getInventory().add(stack) && stack.isEmpty()) {
      discard();
      stack.setCount(count);
    }
  }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    tag.putShort("Age", (short) this.age);
    tag.putShort("PickupDelay", (short) this.pickupDelay);
    if (!getItem().isEmpty()) {
      tag.put("Item", getItem().save(registryAccess()));
    }
  }

  @Override
  public void readAdditionalSaveData(CompoundTag tag) {
    this.age = tag.getShort("Age");
    this.pickupDelay = tag.getShort("PickupDelay");
    setItem(ItemStack.parseOptional(registryAccess(), tag.getCompound("Item")));
    if (getItem().isEmpty()) {
      discard();
    }
  }
}
