package com.torrito.animatedvessels;

import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.*;
import com.torrito.animatedvessels.registry.ModDataComponents;
import com.torrito.animatedvessels.task.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.ConsoleGame;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

/** TaskRules' choice of job, refusals and break times on a kit vessel (iron axe and pickaxe), and TreeFinder. */
class TaskRulesTest {
    final Console c = new Console();
    final ConsoleGame g = c.game;
    final AnimatedVessel v = kit();

    AnimatedVessel kit() {
        c.play("""
                pick animated_vessels:every_material 0
                use 2 63 2 up
                setblock 5 64 5 chest
                setblock 6 64 5 oak_log
                setblock 7 64 5 wheat[age=7]
                setblock 8 64 5 iron_ore
                setblock 9 64 5 bedrock
                give iron_pickaxe
                enchant efficiency 2
                """);
        return (AnimatedVessel) g.level.getEntity(3);
    }

    Object plan(TaskKind kind, int x) {
        BlockPos pos = new BlockPos(x, 64, 5);
        TaskRules.Plan p = kind == null ? TaskRules.autoPlan(g.level, pos, v) : TaskRules.planFor(kind, g.level, pos, v);
        return p.task() != null ? p.task().kind() + "" + p.task().block().orElse(null) : p.problem().getString();
    }

    void fit(BodySlot arm, ItemStack tool) {
        List<ItemStack> parts = new ArrayList<>();
        for (BodySlot s : BodySlot.values()) parts.add(v.getPartStack(s).copy());
        parts.get(arm.ordinal()).set(ModDataComponents.ARM_TOOL.get(), new ArmTool(tool));
        v.assemble(parts, g.player);
    }

    int ticks(BlockState s) {
        return TaskRules.breakTicks(v, VesselJob.MINE, s, g.level, BlockPos.ZERO);
    }

    /** The job fitting each block, and why an order is refused. */
    @Test
    void choosesJobOrRefuses() {
        assertEquals("DEPOSITnull CHOPnull MOVEnull MINEBlock{minecraft:iron_ore} MOVEnull",
                plan(null, 5) + " " + plan(null, 6) + " " + plan(null, 7) + " " + plan(null, 8) + " " + plan(null, 9));
        assertEquals("It has no arm for farming.", plan(TaskKind.FARM, 7));
        assertEquals("It has no arm for digging.", plan(TaskKind.DIG, 8));
        assertEquals("That is no container.", plan(TaskKind.DEPOSIT, 6));
        assertEquals("Oak Log is no block for mining.", plan(TaskKind.MINE, 6));
        fit(BodySlot.LEFT_ARM, new ItemStack(Items.WOODEN_PICKAXE));
        assertEquals("None of its tools can break Iron Ore.", plan(TaskKind.MINE, 8));
    }

    /** Break ticks follow hardness, the tool's fitness, Efficiency and the number of arms on the job. */
    @Test
    void breakTimes() {
        assertEquals(List.of(8, 15, Integer.MAX_VALUE),
                List.of(ticks(Blocks.STONE.defaultBlockState()), ticks(Blocks.IRON_ORE.defaultBlockState()),
                        ticks(Blocks.DIRT.defaultBlockState())));
        assertFalse(TaskRules.canBreak(v, VesselJob.MINE, Blocks.BEDROCK.defaultBlockState(), g.level, BlockPos.ZERO));
        fit(BodySlot.RIGHT_ARM, new ItemStack(Items.IRON_PICKAXE));
        assertEquals(5, ticks(Blocks.STONE.defaultBlockState()));
        fit(BodySlot.RIGHT_ARM, g.player.getMainHandItem());
        assertEquals(3, ticks(Blocks.STONE.defaultBlockState()));
    }

    /** TreeFinder: the nearest trunk base not skipped, and a tree's logs from the bottom up. */
    @Test
    void treeFinder() {
        c.play("""
                fill 12 64 12 12 66 12 oak_log
                setblock 13 67 13 oak_log
                setblock 11 63 12 oak_log
                setblock 12 67 12 oak_leaves
                """);
        BlockPos base = new BlockPos(12, 64, 12), eye = base.above();
        Map<BlockPos, Long> skip = new HashMap<>(Map.of(base, 5L));
        assertEquals(new BlockPos(11, 63, 12), TreeFinder.findTrunk(g.level, eye, 3, eye, skip, 4));
        assertEquals(base, TreeFinder.findTrunk(g.level, eye, 3, eye, skip, 5));
        assertTrue(skip.isEmpty());
        assertNull(TreeFinder.findTrunk(g.level, eye.offset(9, 0, 0), 3, eye, skip, 5));
        assertEquals(List.of(base, eye, eye.above(), new BlockPos(13, 67, 13)), TreeFinder.collectTree(g.level, base));
    }
}
