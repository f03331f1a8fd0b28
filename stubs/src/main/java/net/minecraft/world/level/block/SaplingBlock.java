// Stand-in for Minecraft's SaplingBlock
package net.minecraft.world.level.block;

import com.mojang.serialization.*;

public class SaplingBlock extends BushBlock {
  public static final MapCodec<SaplingBlock> CODEC = simpleCodec(SaplingBlock::new);

  public SaplingBlock(Properties properties) {
    super(properties);
  }

  protected MapCodec<? extends SaplingBlock> codec() {
    return CODEC;
  }
}
