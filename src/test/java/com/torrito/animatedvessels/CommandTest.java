/*
 * Tests the command book and the command rod by playing scripts in the console game, and holds
 * helpers the other game tests import. Scripts put "; " between commands; play turns those into
 * lines and each @n into the real id of the nth entity before the game runs them. KIT places a
 * vessel, BOOK adds a book step, and build assembles Kip on a stand from a kit vessel's parts.
 * Each test checks the printed output with has or counts of a message.
 */
package com.torrito.animatedvessels;

import static com.torrito.animatedvessels.menu.CommandBookMenu.buttonId;
import static com.torrito.animatedvessels.task.VesselAction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.menu.CommandBookMenu;
import java.util.List;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/** The command book and the command rod, with vessels built from parts. */
class CommandTest {
    static final String KIT = "pick animated_vessels:every_material 0; use 2 63 2 up; ";
    /**
     * BOOK first places the kit vessel, then uses main-tab item 14 on it; the book tests start
     * from this state.
     */
    static final String BOOK = KIT + "pick animated_vessels:main 14; use entity @3; ";

    /** Wakes Kip (@11) from a kit vessel's parts with another head, and holds the rod. */
    static String build(int head, String beforeSpark) {
        // The kit vessel at @3 is sneak-used with slot 1, then a stand is set at 0 64 4 and slot 7
        // gets the chosen head.
        StringBuilder s = new StringBuilder(KIT + "select 1; sneak on; use entity @3; sneak off; tp 2.5 64 2.5; tick 20; "
                + "setblock 0 64 4 animated_vessels:assembly_stand; select 7; pick animated_vessels:main " + head);
        // The items in slots 7, 2, 3, 4, 5 and 6 are used on the stand in that order, so the head
        // goes on first.
        for (int slot : new int[] {7, 2, 3, 4, 5, 6}) s.append("; select ").append(slot).append("; use 0 64 4");
        // beforeSpark runs after the parts are on and before main-tab item 5 is used on the stand
        // and the name Kip typed; the script ends holding main-tab item 13.
        return s + "; " + beforeSpark + "select 8; pick animated_vessels:main 5; use 0 64 4; type Kip; key 257; pick animated_vessels:main 13; ";
    }

    /** The id of entity n in a fresh game (the player is 1). */
    static int id(Console c, int n) {
        // The player is entity 1, so entity n has id player id + n - 1; with player id 5, @3 is 7.
        // This holds while ids are handed out one by one in creation order.
        return c.game.player.getId() + n - 1;
    }

    /** Plays the commands ("; " between them), @n as {@link #id}. */
    static String play(Console c, String script) {
        // The separators become newlines first; the regex then takes all digits after @, so @11 is
        // entity eleven and not @1 followed by 1.
        return c.play(Pattern.compile("@(\\d+)").matcher(script.replace("; ", "\n")).replaceAll(m -> "" + id(c, Integer.parseInt(m.group(1)))));
    }

    /** Asserts that the output holds each part. */
    static void has(String out, String... parts) {
        // On failure the message shows the missing part and the whole output.
        for (String s : parts) assertTrue(out.contains(s), s + "\n" + out);
    }

    @Test
    void bookBindsCompanionsOnly() {
        // After Kip (@11) is built, two more kit vessels are placed at 2 63 2 and 6 63 6 and
        // reached as @12 and @13; items 13 and 14 are tried on them, including sneak-use and an
        // empty hand.
        String out = play(new Console(), build(16, "") + KIT + KIT.replace("2 63 2", "6 63 6") + "pick animated_vessels:main 13; "
                + "use entity @12; pick animated_vessels:main 14; use entity @11; use entity @12; use entity @13; sneak on; "
                + "use entity @13; select 0; use entity @13; select 8; use");
        has(out, "keeper or logic head takes a Command Rod", "companion head takes a Command Book", "Sneak to bind it here", "Vessel can't be found.");
        // Three pieces mean the bind message was printed twice.
        assertEquals(3, out.split("The book is bound to Vessel.").length, out);
    }

    @Test
    void actionSheetButtons() {
        // Corners 0 63 0 and 60 63 60 are too far apart, so 60 is refused; 0 to 5 inclusive then
        // gives 6 blocks a side, the "area of 6 by 6".
        has(play(new Console(), BOOK + "use; screen; click 2; use; click 8; screen; close; use; click 4; use 0 63 0; "
                + "use 60 63 60; use 5 63 5; use; click 6; use; click 3; use; click 5; use; click 13; "
                + "setblock 4 64 4 chest; use 4 64 4; use; click 1"),
                "\"Vessel: chopping + fighting + mining\"", "\"Shear\" #555555", "stays here.",
                "\"Staying put\"", "no arm for shearing.", "Too big", "area of 6 by 6", "Vessel: Chop in its area",
                "Vessel stops.", "forgets its area.", "Vessel: Deposit (4, 64, 4)", "Vessel follows you.");
    }

    @Test
    void bookOrdersByClicks() {
        // A clicked log starts chopping and stone starts mining; clicking the same stone again
        // prints the stop, a chest gives a deposit, ground a walk, and the zombie (@4) an attack
        // that the second click stops.
        String out = play(new Console(), BOOK + "setblock 6 64 6 oak_log; setblock 6 64 8 stone; setblock 8 64 8 chest; "
                + "use 6 64 6; use 6 64 8; use 6 64 8; use 8 64 8; use 10 63 10; summon zombie 12 64 12; use entity @4; use entity @4");
        has(out, "starts: Chop trees (6, 64, 6)", "starts: Mine Stone (6, 64, 8)\n[action bar] Vessel stops.",
                "Vessel: Deposit (8, 64, 8)", "Vessel: Walk (10, 63, 10)", "Attacking Zombie.");
        assertTrue(out.endsWith("Vessel stops.\n"), out);
    }

    @Test
    void rodChainLoopsAndItsSteps() {
        Console c = new Console();
        // Chopping the log at 8 64 8 and walking to 4 63 4 are two steps; a log set again at the
        // same place is gone after the next 200 ticks, as the chain loops back to step 1.
        String out = play(c, build(16, "") + "use entity @11; setblock 8 64 8 oak_log; use 8 64 8; use 4 63 4; tick 200; "
                + "setblock 8 64 8 oak_log; tick 200; show 8 64 8");
        has(out, "Step 1: Chop trees (8, 64, 8)", "Step 2: Walk (4, 63, 4)", "8, 64, 8: Block{minecraft:air}");
        // Seven sneak-uses cycle the next step kind through the seven listed kinds; 23 ground
        // clicks after the 2 steps reach step 24 and the last click meets the full chain;
        // sneak-using Kip then empties the chain.
        out = play(c, "sneak on; " + "use; ".repeat(7) + "sneak off; " + "use 1 63 0; ".repeat(23) + "sneak on; use entity @11");
        has(out, String.join("\n[action bar] Next step: ", "Walk", "Chop trees", "Mine", "Collect drops", "Deposit", "Guard",
                "Auto"), "Step 24: Walk", "The chain is full");
        assertTrue(((AnimatedVessel) c.game.level.getEntity(id(c, 11))).getChain().isEmpty());
    }

    @Test
    void rodAreaWorksAndOutlines() {
        Console c = new Console();
        // Corners 4 63 4 and 80 63 80 are too big; 4 to 12 inclusive gives "9 by 9". The chest
        // becomes the depot, the log ends up in it as "Oak Log", and Kip refuses chat orders.
        has(play(c, build(17, "") + "use entity @11; use 4 63 4; use 80 63 80; use 12 63 12; setblock 6 64 6 chest; "
                + "use 6 64 6; setblock 8 64 8 oak_log; summon zombie 11 64 11; tick 300; show 6 64 6; say Kip follow me; tick 10"),
                "Too big", "Area set: 9 by 9", "Depot set.", "Oak Log", "<Kip> I only take orders from my rod",
                "[particles] minecraft:end_rod ");
        // The zombie, entity 12, is gone after the 300 ticks, and outline particles stop once slot
        // 0 is selected.
        assertTrue(c.game.level.getEntity(id(c, 12)) == null && !play(c, "select 0; tick 20").contains("[particles]"));
    }

    @Test
    void bookMenuRefusesBadButtons() {
        Console c = new Console();
        play(c, BOOK);
        var p = c.game.player;
        AnimatedVessel v = (AnimatedVessel) c.game.level.getEntity(id(c, 3));
        // The menu is built directly with one entry, so only entry index 0 exists.
        CommandBookMenu menu = new CommandBookMenu(0, p.getInventory(), List.of(v));
        assertTrue(menu.getEntries().get(0).allows(CHOP) && !menu.getEntries().get(0).allows(SHEAR));
        // Button ids -1 and 15 and any button for entry 1 are refused, returning false.
        assertFalse(menu.clickMenuButton(p, -1) || menu.clickMenuButton(p, 15) || menu.clickMenuButton(p, buttonId(1, STOP)));
        assertTrue(menu.clickMenuButton(p, buttonId(0, STAY)) && !v.isFollowing());
        p.getInventory().clearContent();
        // With the inventory cleared, even a valid button is refused and the menu reports itself
        // no longer valid.
        assertFalse(menu.clickMenuButton(p, buttonId(0, MARK_AREA)) || menu.stillValid(p));
    }
}
