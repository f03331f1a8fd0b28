/*
 * Builds a kit vessel beside a chest, an oak log, ripe wheat and iron ore at x 5 to 8 on row z 5,
 * then checks TaskRules' plans, refusals and break ticks, and TreeFinder's trunk search.
 */
package com.torrito.animatedvessels;

import static com.torrito.animatedvessels.task.TaskKind.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.*;
import com.torrito.animatedvessels.registry.ModDataComponents;
import com.torrito.animatedvessels.task.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.Test;

/** TaskRules on a kit vessel (iron axe and pickaxe); TreeFinder. */
class TaskRulesTest {
    final Console c = new Console();
    final AnimatedVessel v;

    TaskRulesTest() {
        // Item 0 of the every_material tab is used on 2 63 2; the player ends up holding an iron
        // pickaxe with Efficiency II, which breakTimes fits to an arm.
        c.play("pick animated_vessels:every_material 0\nuse 2 63 2 up\nsetblock 5 64 5 chest\nsetblock 6 64 5 oak_log\n"
                + "setblock 7 64 5 wheat[age=7]\nsetblock 8 64 5 iron_ore\ngive iron_pickaxe\nenchant efficiency 2");
        v = c.game.level.getEntitiesOfClass(AnimatedVessel.class, c.game.player.getBoundingBox().inflate(9)).get(0);
    }

    String plan(TaskKind kind, int x) {
        BlockPos pos = new BlockPos(x, 64, 5);
        TaskRules.Plan p = kind == null ? TaskRules.autoPlan(c.game.level, pos, v) : TaskRules.planFor(kind, c.game.level, pos, v);
        // Gives kind and block run together, such as DEPOSITnull or MINEBlock{minecraft:iron_ore},
        // or the refusal text when there is no task.
        return p.task() != null ? p.task().kind() + "" + p.task().block().orElse(null) : p.problem().getString();
    }

    void fit(BodySlot arm, ItemStack tool) {
        List<ItemStack> parts = new ArrayList<>();
        for (BodySlot s : BodySlot.values()) parts.add(v.getPartStack(s).copy());
        // Stacks are copied in BodySlot order, so a slot's ordinal is its list index; only the
        // chosen arm gets the new ArmTool before reassembly.
        parts.get(arm.ordinal()).set(ModDataComponents.ARM_TOOL.get(), new ArmTool(tool));
        v.assemble(parts, c.game.player);
    }

    int ticks(Block b) {
        return TaskRules.breakTicks(v, VesselJob.MINE, b.defaultBlockState(), c.game.level, BlockPos.ZERO);
    }

    @Test
    void choosesJobOrRefuses() {
        assertEquals("DEPOSITnull CHOPnull MOVEnull MINEBlock{minecraft:iron_ore}",
                plan(null, 5) + " " + plan(null, 6) + " " + plan(null, 7) + " " + plan(null, 8));
        assertEquals("It has no arm for farming.", plan(FARM, 7));
        assertEquals("That is no container.", plan(DEPOSIT, 6));
        assertEquals("Oak Log is no block for mining.", plan(MINE, 6));
        fit(BodySlot.LEFT_ARM, new ItemStack(Items.WOODEN_PICKAXE));
        // This refusal holds only if the left arm had carried the kit's one tool able to mine iron
        // ore.
        assertEquals("None of its tools can break Iron Ore.", plan(MINE, 8));
    }

    /** Ticks follow hardness, the tool, Efficiency and the arms on the job. */
    @Test
    void breakTimes() {
        assertEquals(List.of(8, 15, Integer.MAX_VALUE), List.of(ticks(STONE), ticks(IRON_ORE), ticks(DIRT)));
        assertFalse(TaskRules.canBreak(v, VesselJob.MINE, BEDROCK.defaultBlockState(), c.game.level, BlockPos.ZERO));
        fit(BodySlot.RIGHT_ARM, new ItemStack(Items.IRON_PICKAXE));
        assertEquals(5, ticks(STONE));
        fit(BodySlot.RIGHT_ARM, c.game.player.getMainHandItem());
        // Stone drops from 8 ticks to 5 with a second iron pickaxe on the job, and to 3 with the
        // player's Efficiency II pickaxe.
        assertEquals(3, ticks(STONE));
    }

    @Test
    void treeFinder() {
        c.play("fill 12 64 12 12 66 12 oak_log\nsetblock 13 67 13 oak_log\nsetblock 11 63 12 oak_log\nsetblock 12 67 12 oak_leaves");
        BlockPos base = new BlockPos(12, 64, 12), eye = base.above();
        Map<BlockPos, Long> skip = new HashMap<>(Map.of(base, 5L));
        // Base is skipped at time 4, so the log below and beside it is found; at 5 its entry has
        // run out, base is found and the entry is removed.
        assertEquals(new BlockPos(11, 63, 12), TreeFinder.findTrunk(c.game.level, eye, 3, eye, skip, 4));
        assertEquals(base, TreeFinder.findTrunk(c.game.level, eye, 3, eye, skip, 5));
        assertTrue(skip.isEmpty());
        // Collects the three-log column bottom up plus the diagonal log above it, but not the log
        // below base or the leaves.
        assertEquals(List.of(base, eye, eye.above(), new BlockPos(13, 67, 13)), TreeFinder.collectTree(c.game.level, base));
    }
}
