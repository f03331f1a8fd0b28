// Stand-in for Minecraft's EquipmentSlotGroup
package net.minecraft.world.entity;

import java.util.function.*;

public enum EquipmentSlotGroup {
  /**
   * Only MAINHAND exists here, unlike Minecraft's enum.
   */
  MAINHAND(slot -> slot == EquipmentSlot.MAINHAND);

  private final Predicate<EquipmentSlot> predicate;

  EquipmentSlotGroup(Predicate<EquipmentSlot> predicate) {
    this.predicate = predicate;
  }

  public boolean test(EquipmentSlot slot) {
    return this.predicate.test(slot);
  }
}
