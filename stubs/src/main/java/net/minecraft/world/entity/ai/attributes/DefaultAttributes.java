// Stand-in for Minecraft's DefaultAttributes
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.player.*;

public class DefaultAttributes {
  /**
   * Holds suppliers for only these seven types, while Minecraft's table covers every vanilla
   * living entity type; others throw here until putModded adds them.
   */
  private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
      EntityType.PLAYER, Player.createAttributes().build(),
      EntityType.COW, Cow.createAttributes().build(),
      EntityType.SHEEP, Sheep.createAttributes().build(),
      EntityType.WOLF, Wolf.createAttributes().build(),
      EntityType.ZOMBIE, Zombie.createAttributes().build(),
      EntityType.CREEPER, Creeper.createAttributes().build(),
      EntityType.VILLAGER, Villager.createAttributes().build()));

  public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
    AttributeSupplier supplier = SUPPLIERS.get(type);
    if (supplier == null) {
      throw new IllegalStateException("No attributes for entity type " + type + " (EntityAttributeCreationEvent)");
    }
    return supplier;
  }

  public static void putModded(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
    SUPPLIERS.put(type, supplier);
  }
}
