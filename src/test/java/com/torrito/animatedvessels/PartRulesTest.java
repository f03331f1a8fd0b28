/*
 * Tests bench planning and material rules without scripts, calling BenchPlan, Materials and
 * PartMath directly with a fresh console game's level. plan pads a partial grid to nine squares
 * and builds a plan at a chosen bench level and size; status and part shorten the common cases.
 * The checks cover statuses, tier numbers, per-square use counts, material strength order and half
 * cost.
 */
package com.torrito.animatedvessels;

import static com.torrito.animatedvessels.menu.BenchPlan.*;
import static com.torrito.animatedvessels.part.PartType.*;
import static com.torrito.animatedvessels.part.PartSize.*;
import static org.junit.jupiter.api.Assertions.*;
import static com.torrito.animatedvessels.part.Materials.*;
import static net.minecraft.world.level.block.Blocks.*;

import com.torrito.animatedvessels.item.VesselPartItem;
import com.torrito.animatedvessels.menu.BenchPlan;
import com.torrito.animatedvessels.part.*;
import java.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

/** BenchPlan and Materials rules: statuses, costs, half cost, bench levels. */
class PartRulesTest {
    /**
     * BenchPlan.of and evaluate need a level, taken from a fresh console game.
     */
    final Level level = new Console().game.level;
    final ItemStack planks = new ItemStack(Items.OAK_PLANKS), lead = new ItemStack(Items.LEAD), e = ItemStack.EMPTY;

    BenchPlan plan(int bench, PartSize size, ItemStack... squares) {
        // Squares fill the grid from index 0; the rest is padded with empty stacks up to nine.
        var grid = new ArrayList<>(List.of(squares));
        while (grid.size() < 9) grid.add(e);
        return BenchPlan.of(grid, size, bench, level);
    }

    int status(ItemStack... squares) {
        return plan(3, SMALL, squares).status;
    }

    static ItemStack part(PartType type, int tier, int mounts) {
        // Every test part is oak planks with tier, size TALL and mount count as given.
        return VesselPartItem.create(type, new PartData(Items.OAK_PLANKS, OAK_PLANKS, tier, TALL, 1f, mounts));
    }

    @Test
    void statusesAndCosts() {
        ItemStack arm = part(ARM, 2, 0), stone = new ItemStack(Items.STONE);
        assertEquals(STATUS_ONE_PART, status(arm, arm));
        assertEquals(STATUS_TOO_MUCH, status(arm, planks, new ItemStack(Items.IRON_AXE)));
        assertEquals(STATUS_NO_MOUNTS_HERE, status(arm, lead));
        assertEquals(STATUS_MAX_TIER, status(part(CORE_CHEST, 5, 0), planks));
        // The same arm's number is one higher at bench 3 than at bench 1.
        assertEquals(1, plan(3, SMALL, arm).number - plan(1, SMALL, arm).number);
        BenchPlan p = plan(3, SMALL, part(CORE_CHEST, 3, 0), planks);
        // Status times ten plus number checks both at once while the number stays 0 to 9.
        assertEquals(STATUS_NEEDS_MATERIAL * 10 + 2, p.status * 10 + p.number);
        p = plan(3, SMALL, part(GIRDLE_WAIST, 3, 1), planks.copyWithCount(5), lead);
        assertEquals(STATUS_READY_MOUNT, p.status);
        // Uses counts what each square gives: the part, 4 of the 5 planks and the lead.
        assertArrayEquals(new int[] {1, 4, 1, 0, 0, 0, 0, 0, 0}, p.uses);
        // Index 4 is left empty; four stones on bench 1 are not enough for a TALL part.
        assertEquals(STATUS_NOT_ENOUGH, plan(1, TALL, stone, stone, stone, stone, e, stone).status);
        p = plan(1, LARGE, planks, planks, planks, planks, e, planks);
        assertEquals(STATUS_READY_NEW * 10 + 1, p.status * 10 + p.number);
    }

    @Test
    void materialsAndBenchLevels() {
        float top = strengthOf(NETHERITE_BLOCK), iron = strengthOf(IRON_BLOCK);
        assertTrue(top > iron && iron > strengthOf(DIRT) && top <= MAX_STRENGTH);
        assertEquals(new Material(Items.BONE, SMOOTH_STONE, 1f), evaluate(level, new ItemStack(Items.BONE)));
        assertNull(evaluate(level, part(ARM, 1, 0)));
        assertTrue(isHalfCost(OAK_PLANKS) && !isHalfCost(STONE));
        // A discounted cost of 3 with half cost comes to 2.
        assertEquals(2, PartMath.discounted(3, true));
        // For each bench level 1 to 3, its max tier maps back to the same level.
        for (int level = 1; level <= 3; level++) assertEquals(level, PartMath.benchLevelForTier(PartMath.maxTierForBench(level)));
    }
}
