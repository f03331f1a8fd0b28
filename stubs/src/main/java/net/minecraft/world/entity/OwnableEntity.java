// Stand-in for Minecraft's OwnableEntity
package net.minecraft.world.entity;

import java.util.*;
import javax.annotation.*;
import net.minecraft.world.level.*;

public interface OwnableEntity {
  @Nullable
  UUID getOwnerUUID();

  Level level();

  @Nullable
  default LivingEntity getOwner() {
    UUID id = getOwnerUUID();
    return id == null ? null : level().getPlayerByUUID(id);
  }
}
