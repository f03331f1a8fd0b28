package com.torrito.animatedvessels.registry;

import com.torrito.animatedvessels.block.AssemblyStandBlock;
import com.torrito.animatedvessels.block.VesselWorkbenchBlock;
import com.torrito.animatedvessels.part.PartMath;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** All blocks registered by the mod. */
public final class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("animated_vessels");

    /** The stand a vessel is laid out on, part by part, before it is woken. */
    public static final DeferredBlock<AssemblyStandBlock> ASSEMBLY_STAND =
            BLOCKS.register("assembly_stand", () -> new AssemblyStandBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(3.0F, 6.0F)
                    .sound(SoundType.METAL)
                    .noOcclusion()));

    /** The first vessel workbench: parts up to tier 2. */
    public static final DeferredBlock<VesselWorkbenchBlock> VESSEL_WORKBENCH_1 = workbench(1);

    /** The second vessel workbench: parts up to tier 4. */
    public static final DeferredBlock<VesselWorkbenchBlock> VESSEL_WORKBENCH_2 = workbench(2);

    /** The third vessel workbench: parts up to the top tier. */
    public static final DeferredBlock<VesselWorkbenchBlock> VESSEL_WORKBENCH_3 =
            workbench(PartMath.MAX_BENCH_LEVEL);

    private static DeferredBlock<VesselWorkbenchBlock> workbench(int benchLevel) {
        return BLOCKS.register("vessel_workbench_" + benchLevel, () -> new VesselWorkbenchBlock(benchLevel,
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.WOOD)
                        .strength(2.5F)
                        .sound(SoundType.WOOD)));
    }

    private ModBlocks() {}
}
