// Stand-in for Minecraft's DamageSource
package net.minecraft.world.damagesource;

import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;

public class DamageSource {
  private final Holder<DamageType> type;
  @Nullable
  private final Entity causingEntity;
  @Nullable
  private final Entity directEntity;

  public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
    this.type = type;
    this.directEntity = directEntity;
    this.causingEntity = causingEntity;
  }

  public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
    this(type, entity, entity);
  }

  public DamageSource(Holder<DamageType> type) {
    this(type, null, null);
  }

  @Nullable
  public Entity getEntity() {
    return this.causingEntity;
  }

  public String getMsgId() {
    return this.type.value().msgId();
  }

  @Override
  public String toString() {
    return "DamageSource (" + getMsgId() + ")";
  }
}
