package com.torrito.animatedvessels;

import static com.torrito.animatedvessels.part.BodySlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.block.AssemblyStandBlockEntity;
import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.item.VesselPartItem;
import com.torrito.animatedvessels.part.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Jobs 10 and 11: laying out a vessel on the assembly stand and waking it. */
class StandTest {
    static final String STAND = "pick animated_vessels:main 4\nuse 2 63 0\n";

    static String lay(int... picks) {
        StringBuilder s = new StringBuilder();
        for (int p : picks) s.append("pick animated_vessels:main ").append(p).append("\nuse 2 64 0\n");
        return s.toString();
    }

    static AssemblyStandBlockEntity stand(Console c) {
        return (AssemblyStandBlockEntity) c.game.level.getBlockEntity(new BlockPos(2, 64, 0));
    }

    /** Parts find their slot, a filled slot swaps, an empty hand takes the last back, render, break drops. */
    @Test
    void layoutSwapTakeBackRenderAndBreak() {
        Console c = new Console();
        String out = c.play(STAND + lay(15, 18, 19) + "inv\nselect 1\nuse 2 64 0\ninv\nrender");
        assertTrue(out.contains("0: 1 Oak Planks Chest (animated_vessels:core_chest)"), out);
        assertTrue(out.contains("1*: 1 Oak Planks Chest (animated_vessels:bulwark_chest)"), out);
        assertTrue(stand(c).getPart(CHEST).isEmpty() && !stand(c).getPart(HEAD).isEmpty());
        assertTrue(out.contains("block entity animated_vessels:assembly_stand") && out.contains("oak_planks="), out);
        c.play("break 2 64 0");
        assertEquals(2, c.game.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).count());
    }

    /** Extra arm slots open only up to the torso's mounts; a plainer torso hands the loose arms back. */
    @Test
    void mountsOpenExtraArmSlots() {
        Console c = new Console();
        c.play(STAND);
        PartData mounted = new PartData(Items.OAK_PLANKS, Blocks.OAK_PLANKS, 3, PartSize.SMALL, 1f, 1);
        c.game.player.setItemInHand(InteractionHand.MAIN_HAND, VesselPartItem.create(PartType.CORE_CHEST, mounted));
        c.play("use 2 64 0\n" + lay(26, 26, 26, 26));
        AssemblyStandBlockEntity s = stand(c);
        assertFalse(s.getPart(LOWER_RIGHT_ARM).isEmpty());
        assertTrue(s.getPart(LOWER_LEFT_ARM).isEmpty() && !s.isOpen(LOWER_LEFT_ARM) && !s.isOpen(WAIST_RIGHT_ARM));
        assertFalse(s.isComplete());
        c.play(lay(15, 24, 27, 18));
        assertTrue(s.isComplete() && s.getPart(LOWER_RIGHT_ARM).isEmpty());
        assertEquals(6, s.filledSlots());
        assertTrue(c.play("inv").contains("Oak Planks Arm"));
    }

    /** The spark opens the naming screen; refusals without a core or parts; Done, Enter, Skip wake. */
    @Test
    void wakeNamesOwnsAndEmptiesStand() {
        Console c = new Console();
        String out = c.play(STAND + lay(5, 15, 18, 24, 26, 26, 27)
                + "pick animated_vessels:main 5\nuse 2 64 0\nscreen\ntype Bob\nclick 2");
        assertTrue(out.contains("[action bar] The stand needs") && out.contains("Name your vessel"), out);
        assertTrue(out.contains("You need a power core"), out);
        assertTrue(c.game.level.getAllEntities().stream().noneMatch(e -> e instanceof AnimatedVessel));
        out = c.play("select 1\npick animated_vessels:main 8\nselect 0\npick animated_vessels:main 5\n"
                + "use 2 64 0\ntype Bob\nkey 257\ninv");
        AnimatedVessel bob = (AnimatedVessel) c.game.level.getAllEntities().get(1);
        assertEquals("Bob", bob.getName().getString());
        assertTrue(bob.isOwnedBy(c.game.player) && bob.getCoreType() != null && bob.getPartType(LEG) == PartType.STRIDER_LEG);
        assertEquals(0, stand(c).filledSlots());
        assertTrue(out.contains("Bob wakes up!\noffhand: nothing"), out);
        c.play(lay(15, 18, 24, 26, 26, 27) + "pick animated_vessels:main 7\nselect 1\n"
                + "pick animated_vessels:main 5\nuse 2 64 0\nclick 3");
        assertNull(((AnimatedVessel) c.game.level.getAllEntities().get(2)).getCustomName());
    }
}
