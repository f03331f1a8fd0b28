// Stand-in for Minecraft's Tier
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.block.*;

public interface Tier {
  int getUses();

  float getSpeed();

  float getAttackDamageBonus();

  TagKey<Block> getIncorrectBlocksForDrops();

  default Tool createToolProperties(TagKey<Block> block) {
    return new Tool(List.of(Tool.Rule.deniesDrops(getIncorrectBlocksForDrops()), Tool.Rule.minesAndDrops(block, getSpeed())), 1.0F, 1);
  }
}
