/*
 * Drives a Console through command scripts that place an assembly stand, lay parts on it and wake
 * vessels, then checks the printed output, the stand's slots and the level's entities. STAND must
 * run first: it uses item 4 of the animated_vessels:main tab on 2 63 0, and lay and stand() expect
 * the stand at 2 64 0. VesselTest imports these helpers statically.
 */
package com.torrito.animatedvessels;

import static com.torrito.animatedvessels.part.BodySlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.block.*;
import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.item.VesselPartItem;
import com.torrito.animatedvessels.part.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** The assembly stand and waking a vessel on it. */
class StandTest {
    static final String STAND = pick(4) + "use 2 63 0\n";

    static String pick(int n) {
        return "pick animated_vessels:main " + n + "\n";
    }

    static String lay(int... picks) {
        String s = "";
        // Each index becomes a pick and a use on the stand, so lay(15, 18) plays four commands;
        // with no arguments it returns an empty script.
        for (int p : picks) s += pick(p) + "use 2 64 0\n";
        return s;
    }

    static AssemblyStandBlockEntity stand(Console c) {
        // A missing block entity gives null, which callers then dereference; another kind of block
        // entity fails the cast.
        return (AssemblyStandBlockEntity) c.game.level.getBlockEntity(new BlockPos(2, 64, 0));
    }

    static void hold(Console c, PartType type, int tier, int mounts) {
        // Hands a fresh oak part of the chosen tier and mount count straight to the main hand.
        c.game.player.setItemInHand(InteractionHand.MAIN_HAND, VesselPartItem.create(type,
                new PartData(Items.OAK_PLANKS, Blocks.OAK_PLANKS, tier, PartSize.SMALL, 1f, mounts)));
    }

    /** Parts find their slot or swap, an empty hand takes one back, render, break drops. */
    @Test
    void layoutSwapTakeBackRenderAndBreak() {
        Console c = new Console();
        String out = c.play(STAND + lay(15, 18, 19) + "inv\nselect 1\nuse 2 64 0\ninv\nrender\nbreak 2 64 0\nentities");
        assertTrue(out.matches("(?s).*0: 1 Oak Planks Chest \\(animated_vessels:core_chest.*1\\*: 1 Oak Planks "
                + "Chest \\(animated_vessels:bulwark_chest.*animated_vessels:assembly_stand.*oak_planks=.*"), out);
        // Split pieces minus one counts the listed item entities, two after the break; it would
        // undercount if the text ended with the token, since split drops trailing empty strings.
        assertEquals(2, out.split("minecraft:item").length - 1, out);
    }

    /** Extra arm slots open up to the torso's mounts; a plainer torso hands loose arms back. */
    @Test
    void mountsOpenExtraArmSlots() {
        Console c = new Console();
        c.play(STAND);
        hold(c, PartType.CORE_CHEST, 3, 1);
        // Four arms go to a torso with one mount: the lower right arm slot must fill while the
        // lower left stays closed and the stand is still incomplete.
        c.play("use 2 64 0\n" + lay(26, 26, 26, 26));
        var s = stand(c);
        assertFalse(s.getPart(LOWER_RIGHT_ARM).isEmpty() || s.isComplete());
        assertTrue(s.getPart(LOWER_LEFT_ARM).isEmpty() && !s.isOpen(LOWER_LEFT_ARM));
        // Index 18 laid last swaps the torso; the loose lower right arm must come back to the
        // inventory, leaving six filled slots.
        c.play(lay(15, 24, 27, 18));
        assertTrue(s.isComplete() && s.getPart(LOWER_RIGHT_ARM).isEmpty() && s.filledSlots() == 6);
        assertTrue(c.play("inv").contains(" Arm "));
    }

    /** The spark opens the naming screen; no parts or core is refused; Enter and Skip wake. */
    @Test
    void wakeNamesOwnsAndEmptiesStand() {
        Console c = new Console();
        // 257 is GLFW's Enter key code; the regex needs the refusals and the wake message in this
        // order and the output to end on the empty offhand.
        String out = c.play(STAND + lay(5, 15, 18, 24, 26, 26, 27, 5) + "screen\nclick 2\nselect 1\n" + pick(8)
                + "select 0\n" + lay(5) + "type Bob\nkey 257\ninv");
        assertTrue(out.matches("(?s).*The stand needs.*Name your vessel.*You need a power core"
                + ".*Bob wakes up!\noffhand: nothing\n"), out);
        var bob = (AnimatedVessel) c.game.level.getAllEntities().get(1);
        assertTrue(bob.isOwnedBy(c.game.player) && bob.getCoreType() != null
                && bob.getPartType(LEG) == PartType.STRIDER_LEG && stand(c).filledSlots() == 0);
        c.play(lay(15, 18, 24, 26, 26, 27) + pick(7) + "select 1\n" + lay(5) + "click 3\n" + pick(8)
                + "select 0\n" + pick(5));
        AssemblyStandBlock.wakeNamed(c.game.player, new BlockPos(2, 64, 0), "");
        var all = c.game.level.getAllEntities();
        assertTrue(all.size() == 3 && all.get(2).getCustomName() == null);
    }
}
