// Stand-in for Minecraft's EntityType
package net.minecraft.world.entity;

import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class EntityType<T extends Entity> {
  public static final EntityType<Cow> COW = register("cow", Builder.of(Cow::new, MobCategory.CREATURE).sized(0.9F, 1.4F).eyeHeight(1.3F));
  public static final EntityType<Creeper> CREEPER = register("creeper", Builder.of(Creeper::new, MobCategory.MONSTER).sized(0.6F, 1.7F));
  public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).eyeHeight(0.2125F));
  public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of((type, level) -> null, MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F));
  public static final EntityType<Sheep> SHEEP = register("sheep", Builder.of(Sheep::new, MobCategory.CREATURE).sized(0.9F, 1.3F).eyeHeight(1.235F));
  public static final EntityType<Villager> VILLAGER = register("villager", Builder.<Villager>of(Villager::new, MobCategory.MISC).sized(0.6F, 1.95F).eyeHeight(1.62F));
  public static final EntityType<Wolf> WOLF = register("wolf", Builder.of(Wolf::new, MobCategory.CREATURE).sized(0.6F, 0.85F).eyeHeight(0.68F));
  public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).eyeHeight(1.74F));

  private final EntityFactory<T> factory;
  private final EntityDimensions dimensions;

  private EntityType(EntityFactory<T> factory, EntityDimensions dimensions) {
    this.factory = factory;
    this.dimensions = dimensions;
  }

  private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
    return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), builder.build(name));
  }

  /**
   * Calls the factory directly; Minecraft first returns null if the type's feature flags are not
   * enabled in the level.
   */
  @Nullable
  public T create(Level level) {
    return this.factory.create(this, level);
  }

  public boolean is(TagKey<EntityType<?>> tag) {
    return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this).is(tag);
  }

  public EntityDimensions getDimensions() {
    return this.dimensions;
  }

  public Component getDescription() {
    ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
    return Component.translatable("entity." + id.getNamespace() + "." + id.getPath().replace('/', '.'));
  }

  @Override
  public String toString() {
    ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
    return id == null ? "unregistered entity type" : id.toString();
  }

  public interface EntityFactory<T extends Entity> {
    @Nullable
    T create(EntityType<T> type, Level level);
  }

  public static class Builder<T extends Entity> {
    private final EntityFactory<T> factory;
    private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);

    private Builder(EntityFactory<T> factory) {
      this.factory = factory;
    }

    /**
     * The category is dropped here; Minecraft keeps it on the built type.
     */
    public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
      return new Builder<>(factory);
    }

    public Builder<T> sized(float width, float height) {
      this.dimensions = EntityDimensions.scalable(width, height);
      return this;
    }

    public Builder<T> eyeHeight(float eyeHeight) {
      this.dimensions = this.dimensions.withEyeHeight(eyeHeight);
      return this;
    }

    /**
     * Ignored here; Minecraft records the tracking range.
     */
    public Builder<T> clientTrackingRange(int range) {
      return this;
    }

    public EntityType<T> build(String key) {
      return new EntityType<>(this.factory, this.dimensions);
    }
  }
}
