package com.torrito.animatedvessels;

import static com.torrito.animatedvessels.menu.CommandBookMenu.buttonId;
import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.menu.CommandBookMenu;
import com.torrito.animatedvessels.task.VesselAction;
import java.util.List;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Jobs 18–22: the command book and the command rod, with vessels built from parts. */
class CommandTest {
    static final String KIT = "pick animated_vessels:every_material 0\nuse 2 63 2 up\n";
    static final String BOOK = KIT + "pick animated_vessels:main 14\nuse entity 3\n";

    /** Takes a kit vessel apart, lays its parts with another head on a stand and wakes Kip (entity 11), rod in hand. */
    static String build(int head, String beforeSpark) {
        StringBuilder s = new StringBuilder(KIT + "select 1\nsneak on\nuse entity 3\nsneak off\ntp 2.5 64 2.5\ntick 20\n"
                + "setblock 0 64 4 animated_vessels:assembly_stand\nselect 7\npick animated_vessels:main " + head);
        for (int slot : new int[] {7, 2, 3, 4, 5, 6}) s.append("\nselect ").append(slot).append("\nuse 0 64 4");
        return s + "\n" + beforeSpark + "select 8\npick animated_vessels:main 5\nuse 0 64 4\ntype Kip\nkey 257\npick animated_vessels:main 13\n";
    }

    @Test
    void bookBindsCompanionsOnly() {
        String out = new Console().play(build(16, "") + KIT + KIT.replace("2 63 2", "6 63 6") + """
                pick animated_vessels:main 13
                use entity 12
                pick animated_vessels:main 14
                use entity 11
                use entity 12
                use entity 13
                sneak on
                use entity 13
                select 0
                use entity 13
                select 8
                use""");
        assertTrue(out.contains("Only a keeper or logic head takes a Command Rod."), out);
        assertTrue(out.contains("Only a vessel with a companion head takes a Command Book."), out);
        assertTrue(out.contains("This book belongs to Vessel. Sneak to bind it here."), out);
        assertEquals(3, out.split("The book is bound to Vessel.").length, out);
        assertTrue(out.endsWith("[action bar] Vessel can't be found.\n"), out);
    }

    @Test
    void actionSheetButtons() {
        String out = new Console().play(BOOK + """
                use
                screen
                click 2
                use
                click 8
                screen
                close
                use
                click 4
                use 0 63 0
                use 60 63 60
                use 5 63 5
                use
                click 6
                use
                click 3
                use
                click 5
                use
                click 13
                setblock 4 64 4 chest
                use 4 64 4
                use
                click 1""");
        for (String s : List.of("\"Vessel: chopping + fighting + mining\"", "\"Following you\"", "button \"Shear\" #555555",
                "Vessel stays here.", "\"Staying put\"", "\"It has no arm for shearing.\"", "Too big", "an area of 6 by 6",
                "Vessel: Chop in its area", "Vessel stops.", "Vessel forgets its area.", "Click the chest",
                "Vessel: Deposit (4, 64, 4)", "Vessel follows you."))
            assertTrue(out.contains(s), s + "\n" + out);
    }

    @Test
    void bookOrdersByClicks() {
        String out = new Console().play(BOOK + """
                setblock 6 64 6 oak_log
                setblock 6 64 8 stone
                setblock 8 64 8 chest
                use 6 64 6
                use 6 64 8
                use 6 64 8
                use 8 64 8
                use 10 63 10
                summon zombie 12 64 12
                use entity 4
                use entity 4""");
        for (String s : List.of("starts: Chop trees (6, 64, 6)", "starts: Mine Stone (6, 64, 8)\n> use 6 64 8\n[action bar] Vessel stops.",
                "Vessel: Deposit (8, 64, 8)", "Vessel: Walk (10, 63, 10)", "Attacking Zombie.\n> use entity 4\n[action bar] Vessel stops."))
            assertTrue(out.contains(s), s + "\n" + out);
    }

    @Test
    void rodChainLoops() {
        Console c = new Console();
        String out = c.play(build(16, "") + """
                use entity 11
                setblock 8 64 8 oak_log
                use 8 64 8
                use 4 63 4
                tick 200
                setblock 8 64 8 oak_log
                tick 200
                show 8 64 8""");
        assertTrue(out.contains("Step 1: Chop trees (8, 64, 8)") && out.contains("Step 2: Walk (4, 63, 4)"), out);
        assertTrue(out.endsWith("8, 64, 8: Block{minecraft:air}\n"), out);
    }

    @Test
    void rodAreaWorksAndOutlines() {
        Console c = new Console();
        String out = c.play(build(17, "") + """
                use entity 11
                use 4 63 4
                use 80 63 80
                use 12 63 12
                setblock 6 64 6 chest
                use 6 64 6
                setblock 8 64 8 oak_log
                summon zombie 11 64 11
                tick 300
                show 6 64 6
                say Kip follow me
                tick 10""");
        for (String s : List.of("Too big", "Area set: 9 by 9 blocks.", "Depot set.", "Oak Log (minecraft:oak_log)",
                "<Kip> I only take orders from my rod."))
            assertTrue(out.contains(s), s + "\n" + out);
        assertTrue(c.game.level.getEntity(12) == null && c.game.level.particlesSent > 0);
    }

    @Test
    void rodStepKindsChainLimitAndClearing() {
        Console c = new Console();
        String out = c.play(build(16, "") + "use entity 11\nsneak on\nuse\nuse\nuse\nuse\nuse\nuse\nuse\nsneak off\n"
                + "use 1 63 0\n".repeat(25) + "sneak on\nuse entity 11");
        assertTrue(out.contains("Walk\n> use\n[action bar] Next step: Chop trees\n> use\n[action bar] Next step: Mine\n"
                + "> use\n[action bar] Next step: Collect drops\n> use\n[action bar] Next step: Deposit\n> use\n"
                + "[action bar] Next step: Guard\n> use\n[action bar] Next step: Auto"), out);
        assertTrue(out.contains("Step 24: Walk") && out.contains("full"), out);
        assertTrue(((AnimatedVessel) c.game.level.getEntity(11)).getChain().isEmpty());
    }

    @Test
    void bookMenuRefusesBadButtons() {
        Console c = new Console();
        c.play(BOOK);
        var p = c.game.player;
        AnimatedVessel v = (AnimatedVessel) c.game.level.getEntity(3);
        CommandBookMenu menu = new CommandBookMenu(0, p.getInventory(), List.of(v));
        assertTrue(menu.getEntries().get(0).allows(VesselAction.CHOP) && !menu.getEntries().get(0).allows(VesselAction.FARM));
        assertFalse(menu.clickMenuButton(p, -1) || menu.clickMenuButton(p, 15) || menu.clickMenuButton(p, buttonId(1, VesselAction.STOP)));
        assertTrue(menu.clickMenuButton(p, buttonId(0, VesselAction.STAY)) && !v.isFollowing());
        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        assertFalse(menu.clickMenuButton(p, buttonId(0, VesselAction.MARK_AREA)) || menu.stillValid(p));
    }
}
