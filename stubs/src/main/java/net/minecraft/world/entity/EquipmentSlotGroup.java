// Stand-in for Minecraft's EquipmentSlotGroup
package net.minecraft.world.entity;

import java.util.function.*;

public enum EquipmentSlotGroup {
  ANY(slot -> true),
  MAINHAND(slot -> slot == EquipmentSlot.MAINHAND),
  OFFHAND(slot -> slot == EquipmentSlot.OFFHAND),
  HAND(slot -> slot.getType() == EquipmentSlot.Type.HAND),
  ARMOR(slot -> slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR);

  private final Predicate<EquipmentSlot> predicate;

  EquipmentSlotGroup(Predicate<EquipmentSlot> predicate) {
    this.predicate = predicate;
  }

  public boolean test(EquipmentSlot slot) {
    return this.predicate.test(slot);
  }
}
