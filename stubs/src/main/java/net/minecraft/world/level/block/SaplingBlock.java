// Stand-in for Minecraft's SaplingBlock: a tree sapling planted on dirt (it does not grow in the stand-in).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

public class SaplingBlock extends BushBlock {
    public static final MapCodec<SaplingBlock> CODEC = simpleCodec(SaplingBlock::new);

    public SaplingBlock(Properties properties) {
        super(properties);
    }

    protected MapCodec<? extends SaplingBlock> codec() {
        return CODEC;
    }
}
