// Stand-in for Minecraft's TamableAnimal
package net.minecraft.world.entity;

import java.util.*;
import javax.annotation.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
  @Nullable
  private UUID ownerUUID;

  protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
    super(type, level);
  }

  /**
   * Only stores the player's UUID; Minecraft's tame also marks the animal as tamed.
   */
  public void tame(Player player) {
    this.ownerUUID = player.getUUID();
  }

  @Override
  @Nullable
  public UUID getOwnerUUID() {
    return this.ownerUUID;
  }

  public boolean isOwnedBy(LivingEntity entity) {
    return entity.getUUID().equals(this.ownerUUID);
  }

  @Override
  public boolean isAlliedTo(Entity entity) {
    return entity instanceof LivingEntity living && isOwnedBy(living) || super.isAlliedTo(entity);
  }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    super.addAdditionalSaveData(tag);
    if (this.ownerUUID != null) {
      tag.putUUID("Owner", this.ownerUUID);
    }
  }

  @Override
  public void readAdditionalSaveData(CompoundTag tag) {
    super.readAdditionalSaveData(tag);
    this.ownerUUID = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
  }
}
