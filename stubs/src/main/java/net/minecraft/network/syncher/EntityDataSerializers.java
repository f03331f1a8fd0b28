// Stand-in for Minecraft's EntityDataSerializers
package net.minecraft.network.syncher;

import net.minecraft.world.item.*;

public class EntityDataSerializers {
  public static final EntityDataSerializer<Integer> INT = value -> value;
  public static final EntityDataSerializer<Boolean> BOOLEAN = value -> value;
  public static final EntityDataSerializer<ItemStack> ITEM_STACK = ItemStack::copy;
}
