package com.torrito.animatedvessels;

import static com.torrito.animatedvessels.part.BodySlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.block.AssemblyStandBlockEntity;
import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.item.VesselPartItem;
import com.torrito.animatedvessels.part.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Jobs 10 and 11: laying out a vessel on the assembly stand and waking it. */
class StandTest {
    static final String STAND = "pick animated_vessels:main 4\nuse 2 63 0\n";

    static String lay(int... picks) {
        String s = "";
        for (int p : picks) s += "pick animated_vessels:main " + p + "\nuse 2 64 0\n";
        return s;
    }

    static AssemblyStandBlockEntity stand(Console c) {
        return (AssemblyStandBlockEntity) c.game.level.getBlockEntity(new BlockPos(2, 64, 0));
    }

    static void hold(Console c, PartType type, int tier, int mounts) {
        c.game.player.setItemInHand(InteractionHand.MAIN_HAND, VesselPartItem.create(type,
                new PartData(Items.OAK_PLANKS, Blocks.OAK_PLANKS, tier, PartSize.SMALL, 1f, mounts)));
    }

    /** Parts find their slot, a filled slot swaps, an empty hand takes the last back, render, break drops. */
    @Test
    void layoutSwapTakeBackRenderAndBreak() {
        Console c = new Console();
        String out = c.play(STAND + lay(15, 18, 19) + "inv\nselect 1\nuse 2 64 0\ninv\nrender\nbreak 2 64 0\nentities");
        assertTrue(out.contains("0: 1 Oak Planks Chest (animated_vessels:core_chest)")
                && out.contains("1*: 1 Oak Planks Chest (animated_vessels:bulwark_chest)"), out);
        assertTrue(out.contains("block entity animated_vessels:assembly_stand") && out.contains("oak_planks="), out);
        assertEquals(2, out.split("minecraft:item").length - 1, out);
    }

    /** Extra arm slots open only up to the torso's mounts; a plainer torso hands the loose arms back. */
    @Test
    void mountsOpenExtraArmSlots() {
        Console c = new Console();
        c.play(STAND);
        hold(c, PartType.CORE_CHEST, 3, 1);
        c.play("use 2 64 0\n" + lay(26, 26, 26, 26));
        AssemblyStandBlockEntity s = stand(c);
        assertFalse(s.getPart(LOWER_RIGHT_ARM).isEmpty() || s.isComplete());
        assertTrue(s.getPart(LOWER_LEFT_ARM).isEmpty() && !s.isOpen(LOWER_LEFT_ARM) && !s.isOpen(WAIST_RIGHT_ARM));
        c.play(lay(15, 24, 27, 18));
        assertTrue(s.isComplete() && s.getPart(LOWER_RIGHT_ARM).isEmpty() && s.filledSlots() == 6);
        assertTrue(c.play("inv").contains("Oak Planks Arm"));
    }

    /** The spark opens the naming screen; refusals without parts or a core; Enter and Skip wake. */
    @Test
    void wakeNamesOwnsAndEmptiesStand() {
        Console c = new Console();
        String out = c.play(STAND + lay(5, 15, 18, 24, 26, 26, 27) + "pick animated_vessels:main 5\nuse 2 64 0\n"
                + "screen\nclick 2\nselect 1\npick animated_vessels:main 8\nselect 0\npick animated_vessels:main 5\n"
                + "use 2 64 0\ntype Bob\nkey 257\ninv");
        assertTrue(out.contains("The stand needs") && out.contains("Name your vessel"), out);
        assertTrue(out.contains("You need a power core") && out.contains("Bob wakes up!\noffhand: nothing"), out);
        AnimatedVessel bob = (AnimatedVessel) c.game.level.getAllEntities().get(1);
        assertTrue(bob.isOwnedBy(c.game.player) && bob.getCoreType() != null);
        assertTrue(bob.getPartType(LEG) == PartType.STRIDER_LEG && stand(c).filledSlots() == 0);
        c.play(lay(15, 18, 24, 26, 26, 27) + "pick animated_vessels:main 7\nselect 1\n"
                + "pick animated_vessels:main 5\nuse 2 64 0\nclick 3");
        assertNull(c.game.level.getAllEntities().get(2).getCustomName());
    }
}
