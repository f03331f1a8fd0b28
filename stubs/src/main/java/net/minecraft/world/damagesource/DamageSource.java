// Stand-in for Minecraft's DamageSource
package net.minecraft.world.damagesource;

import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;

public class DamageSource {
  private final Holder<DamageType> type;
  @Nullable
  private final Entity causingEntity;

  public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
    this.type = type;
    this.causingEntity = entity;
  }

  @Nullable
  public Entity getEntity() {
    return this.causingEntity;
  }

  public String getMsgId() {
    return this.type.value().msgId();
  }
}
