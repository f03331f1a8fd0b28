// Stand-in for NeoForge's RegisterColorHandlersEvent
package net.neoforged.neoforge.client.event;

import net.minecraft.client.color.item.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
  public static class Item extends RegisterColorHandlersEvent {
    private final ItemColors itemColors;

    public Item(ItemColors itemColors) {
      this.itemColors = itemColors;
    }

    public void register(ItemColor itemColor, ItemLike... items) {
      itemColors.register(itemColor, items);
    }
  }
}
