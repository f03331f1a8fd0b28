// Stand-in for Minecraft's Enchantment (data-driven)
package net.minecraft.world.item.enchantment;

import net.minecraft.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;

public record Enchantment(Component description, int maxLevel) {
  public int getMaxLevel() { return maxLevel; }

  public static Component getFullname(Holder<Enchantment> enchantment, int level) {
    // Always gray here; Minecraft colors curse enchantments red.
    MutableComponent name = enchantment.value().description().copy().withStyle(ChatFormatting.GRAY);
    if (level != 1 || enchantment.value().getMaxLevel() != 1) {
      name.append(Component.literal(" ")).append(Component.translatable("enchantment.level." + level));
    }
    return name;
  }
}
