// Stand-in for Minecraft's EatBlockGoal
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

public class EatBlockGoal extends Goal {
  private final Mob mob;
  private final Level level;
  private int eatAnimationTick;

  public EatBlockGoal(Mob mob) {
    this.mob = mob;
    this.level = mob.level();
    this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
  }

  @Override
  public boolean canUse() {
    // Only a grass block below counts; unlike Minecraft, short grass at the mob's own position is
    // not checked.
    return this.mob.getRandom().nextInt(1000) == 0
        && this.level.getBlockState(this.mob.blockPosition().below()).is(Blocks.GRASS_BLOCK);
  }

  @Override
  public void start() {
    this.eatAnimationTick = 40;
    this.mob.getNavigation().stop();
  }

  @Override
  public void stop() {
    this.eatAnimationTick = 0;
  }

  @Override
  public boolean canContinueToUse() {
    return this.eatAnimationTick > 0;
  }

  @Override
  public void tick() {
    if (--this.eatAnimationTick == 4) {
      BlockPos below = this.mob.blockPosition().below();
      if (this.level.getBlockState(below).is(Blocks.GRASS_BLOCK)) {
        this.level.levelEvent(2001, below, Block.getId(Blocks.GRASS_BLOCK.defaultBlockState()));
        this.level.setBlock(below, Blocks.DIRT.defaultBlockState(), Block.UPDATE_CLIENTS);
        this.mob.ate();
      }
    }
  }
}
