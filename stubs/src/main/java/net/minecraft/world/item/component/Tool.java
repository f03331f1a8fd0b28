// Stand-in for Minecraft's Tool component
package net.minecraft.world.item.component;

import java.util.*;
import java.util.function.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public record Tool(List<Tool.Rule> rules, float defaultMiningSpeed, int damagePerBlock) {
  public float getMiningSpeed(BlockState state) {
    for (Rule rule : rules) {
      if (rule.speed.isPresent() && rule.blocks.test(state)) return rule.speed.get();
    }
    return defaultMiningSpeed;
  }

  public boolean isCorrectForDrops(BlockState state) {
    for (Rule rule : rules) {
      if (rule.correctForDrops.isPresent() && rule.blocks.test(state)) return rule.correctForDrops.get();
    }
    return false;
  }

  /**
   * Matches blocks with a predicate, where Minecraft's Rule holds a HolderSet of blocks.
   */
  public record Rule(Predicate<BlockState> blocks, Optional<Float> speed, Optional<Boolean> correctForDrops) {
    public static Rule minesAndDrops(List<Block> blocks, float speed) {
      return new Rule(state -> blocks.contains(state.getBlock()), Optional.of(speed), Optional.of(true));
    }

    public static Rule minesAndDrops(TagKey<Block> tag, float speed) {
      return new Rule(state -> state.is(tag), Optional.of(speed), Optional.of(true));
    }

    public static Rule deniesDrops(TagKey<Block> tag) {
      return new Rule(state -> state.is(tag), Optional.empty(), Optional.of(false));
    }

    public static Rule overrideSpeed(TagKey<Block> tag, float speed) {
      return new Rule(state -> state.is(tag), Optional.of(speed), Optional.empty());
    }
  }
}
