/*
 * Places a vessel workbench of level 1 to 3 at 2 64 0, moves items through its screen with slot
 * clicks and reads the screen text, covering materials, new parts, the size button, tier upgrades,
 * arm mounts, tools, tooltips and BenchExample outputs through BenchPlan. bench replaces the block
 * on each call, so one Console serves several benches.
 */
package com.torrito.animatedvessels;

import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.menu.*;
import com.torrito.animatedvessels.part.PartSize;
import java.util.ArrayList;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Materials, the workbench, part tooltips, bench examples. */
class WorkbenchTest {
    final Console c = new Console();

    String bench(int level, String moves) {
        return c.play("setblock 2 64 0 animated_vessels:vessel_workbench_" + level + "\nuse 2 64 0\n" + moves);
    }

    static String lay(String item, int... squares) {
        String s = "give " + item + "\nslot 37\n";
        // Picks the stack up with slot 37, then drops it whole on one square or one item per
        // square by right click, so lay("stone 5", 1, 2, 3, 4, 6) puts one stone in each of five
        // squares.
        for (int q : squares) s += "slot " + q + (squares.length > 1 ? " right\n" : "\n");
        return s;
    }

    static void has(String out, String... lines) {
        for (String line : lines) assertTrue(out.contains(line), line + "\n" + out);
    }

    @Test
    void materials() {
        String[] m = "stone netherite_scrap iron_nugget bone bedrock torch".split(" ");
        for (int i = 0; i < m.length; i++) {
            String out = bench(1, lay(m[i] + " 5", 1, 2, 3, 4, 6) + "screen\nclose");
            // The first four materials must make a Companion Head and the last two be refused.
            assertEquals(i < 4, out.contains("Makes: Companion Head"), m[i]);
            assertEquals(i >= 4, out.contains("Not a part material"), m[i]);
        }
    }

    @Test
    void newPartTakesMaterials() {
        String out = bench(1, lay("stone 1", 1) + "screen\n" + lay("stone 4", 2, 3, 4, 6) + "screen\nslot 0\nscreen");
        has(out, "No part has this shape", "Makes: Companion Head", "\"Stone Head\" at 249,60 tint #9C9C9C",
                "carrying 1 Stone Head");
        out = out.substring(out.indexOf("carrying 1 Stone Head"));
        // Taking the head from slot 0 must empty the grid: the prompt returns and no stone is
        // listed.
        assertTrue(out.contains("Lay a part's shape") && !out.contains("minecraft:stone x"), out);
        out = c.play("slot 38\n" + lay("stone 5", 1, 2, 3, 4, 6) + lay("dirt 1", 5) + "screen\n" + lay("dirt 1", 8)
                + "screen");
        has(out, "That key makes no part", "Too many materials");
    }

    @Test
    void sizeButtonCycles() {
        // Three clicks from Small show Tall, which five single stones cannot pay for; five clicks
        // in all bring Small back.
        has(bench(1, lay("stone 5", 1, 2, 3, 4, 6) + "click 2\nclick 2\nclick 2\ntick\nscreen\nclick 2\nclick 2\ntick\nscreen"),
                "\"Size: Tall\"", "Not enough: Tall needs 2", "\"Size: Small\"");
    }

    @Test
    void upgradeStopsAtBenchLevel() {
        // Two planks upgrade the part to Tier II using one; putting it back hits the level-1
        // bench's tier 2 cap and one plank stays.
        has(bench(1, "pick animated_vessels:main 18\nslot 37\nslot 5\n" + lay("oak_planks 2", 1) + "screen\nslot 0\nslot 5\nscreen"),
                "Upgrade to Tier II", "Uses 1 material", "This bench stops at tier 2", "oak_planks x1 ");
    }

    @Test
    void armMounts() {
        String take = "slot 0\nslot 5\n";
        // The expected lines say mounts need Tier III, a part takes at most two, and one lead is
        // left over.
        has(bench(3, "pick animated_vessels:main 18\nslot 37\nslot 5\n" + lay("lead 3", 9) + "screen\nslot 9 shift\n" + lay("oak_planks 9", 1)
                + take + take + "slot 10\nslot 9\nscreen\n" + take + "screen\n" + take + "screen\nslot 5\nslot 38\nselect 1\ntooltip"),
                "Mounts need Tier III", "Adds an arm mount\" at 135,100", "Uses 2 material", "Both mounts are taken",
                "Extra arm mounts: 2", "x1 \"Lead\"");
    }

    @Test
    void fitAndTakeOffTool() {
        has(bench(1, "pick animated_vessels:main 26\nslot 37\nslot 5\n" + lay("iron_axe", 6) + "screen\nslot 0\nslot 5\n" + lay("iron_pickaxe", 6)
                + "screen\nslot 0\nslot 5\nscreen\nslot 0\ninv\nmouse 140 50\nclick 1\nclick 1\nclick 1\nclick 1\nscreen"),
                "Fits the tool to the arm", "Old tool comes back", "Takes the tool off",
                "0*: 1 Iron Axe", "1: 1 Iron Pickaxe", "fill 155,60 to 171,76 #77E8B020", "nothing -> Arm | a tool -> an armed arm");
    }

    @Test
    void tooltips() {
        String s = "pick animated_vessels:every_material 0\ntooltip\ngive animated_vessels:captured_soul\ntooltip\n";
        // Covers main tab items 6 to 28 inclusive, besides the kit and the captured soul.
        for (int i = 6; i <= 28; i++) s += "pick animated_vessels:main " + i + "\ntooltip\n";
        String out = c.play(s);
        has(out, ("Stone Vessel Kit|pickaxe arms|Feed it|Power: 5 h|tank: 4"
                + "|Not linked|Not bound|works an area|Storage: 14|damage x1.25|Smokes carried food: 5.0 s"
                + "|Arm factor: 1.01|Speed: 80|Tier I, Small\nMaterial strength: 1.03\nHealth: 7.7").split("\\|"));
        // A leftover animated_vessels. prefix would mean a translation key shown untranslated.
        assertFalse(out.contains("animated_vessels."), out);
    }

    @Test
    void benchExamplesFollowTheBench() {
        for (BenchExample e : BenchExample.all()) {
            for (int i = 0; i < e.outputs().size(); i++) {
                var grid = new ArrayList<ItemStack>();
                // Output i takes option i modulo each square's option count, so a square with two
                // options gives 0, 1, 0 for three outputs; copies keep the example unchanged.
                for (var sq : e.squares()) grid.add(sq.isEmpty() ? ItemStack.EMPTY : sq.get(i % sq.size()).copy());
                var plan = BenchPlan.of(grid, PartSize.SMALL, e.benchLevel(), c.game.level);
                assertTrue(ItemStack.isSameItemSameComponents(plan.result, e.outputs().get(i)), e.heading().getString());
                // The plan must use at least the whole stack laid on each of the nine squares.
                for (int j = 0; j < 9; j++) assertTrue(grid.get(j).getCount() <= plan.uses[j], e.heading().getString() + " " + j);
            }
        }
    }
}
