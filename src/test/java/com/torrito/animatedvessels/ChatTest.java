/*
 * Tests talking to vessels through the console game, and the chat parser's splitting of words,
 * matching of names with typos and reading of intents. The game tests reuse CommandTest's helpers,
 * so "; " separates commands, @n stands for the nth entity's id and has asserts that each text
 * part appears in the output.
 */
package com.torrito.animatedvessels;

import static com.torrito.animatedvessels.CommandTest.*;
import static com.torrito.animatedvessels.chat.ChatParser.*;
import static com.torrito.animatedvessels.chat.ChatParser.Intent.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import java.util.List;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

/** Talking to vessels, and the parser's name matching and intents. */
class ChatTest {
    @Test
    void vesselsAnswerTheirOwner() {
        Console c = new Console();
        // The replace adds "tick 10; " after each say, giving the vessel ten ticks to answer
        // before the next order.
        String out = play(c, KIT + "setblock 4 64 0 chest; " + ("say hey vesel; say wait here; say thanks vessel; say Vessel status; "
                + "say everyone chop trees; say vessel stop; say vessel stop; say vessel farm please; say vessel blorp; "
                + "say i like vessel; ").replace("; ", "; tick 10; "));
        // The vessel placed by KIT is the third entity of this fresh game.
        AnimatedVessel v = (AnimatedVessel) c.game.level.getEntity(id(c, 3));
        assertFalse(v.isFollowing());
        // One cobblestone in storage slot 0 gives the unload order something to move into the
        // chest at 4 64 0, which show later lists as "0: 1 Cobblestone".
        v.getStorageContainer().setItem(0, new ItemStack(Items.COBBLESTONE));
        out += play(c, "say vessel unload; tick 80; show 4 64 0; look 8.5 64 8.5; say vessel go there; tick 10");
        // Looking at 8.5 64 8.5 and saying "go there" puts the task on block 8, 63, 8, one below
        // the height looked at.
        assertEquals("8, 63, 8", v.currentTask().pos().toShortString());
        has(out, "Doing: staying put.", "0: 1 Cobblestone", "(Chop, here)", "I have no arm for farming.",
                "go there, chop, mine, collect, guard, unload.");
        // Split yields one more piece than there are "<Vessel>" tags, so 12 pieces mean 11 answers
        // over both scripts.
        assertEquals(12, out.split("<Vessel>").length, out);
    }

    @Test
    void dormantVesselsDoNotAnswer() {
        // Kip is built with head 15 and an extra item in the offhand before the spark; after 2450
        // ticks it is dormant, so chat gets the dormancy notice instead of an answer.
        String out = play(new Console(), build(15, "pick animated_vessels:main 8; offhand; ") + "tick 2450; say kip hi; tick 10");
        has(out, "[chat] Kip is dormant and does not answer.");
    }

    @Test
    void parserNamesWithTyposAndIntents() {
        // The expected list shows lower-casing, punctuation dropped, the hyphen splitting a word
        // and the apostrophe removed.
        List<String> w = words("Hey, Rusty-Bot! Don't follow");
        assertEquals(List.of("hey", "rusty", "bot", "dont", "follow"), w);
        NameMatch m = findName(w, "Rusty Bot");
        // A two-word name matches with no typos and still counts as leading after the greeting
        // "hey".
        assertTrue(m.typos() == 0 && m.leading());
        assertEquals(STAY, read(w, m).intent());
        assertEquals(1, findName(words("rsuty"), "Rusty").typos());
        assertEquals(2, findName(words("clokwerk"), "Clockwork").typos());
        // Names too far off give null; for the short names Jo and Kip a single changed letter is
        // already too far.
        assertTrue(findName(words("rasta"), "Rusty") == null && findName(words("ja"), "Jo") == null && findName(words("pip"), "Kip") == null);
        assertFalse(findName(words("i like kop"), "Kip").leading());
        // The exact "kip" at word 2 wins over the typo "kop" at word 0.
        assertEquals(2, findName(words("kop and kip"), "Kip").start());
        assertTrue(findEveryone(words("all of you, stop")) != null && findEveryone(words("hello there")) == null);
        List<String> log = words("log hello");
        // With "log" taken as the name, "hello" is read; with no name match, "log" itself reads as
        // the chop intent.
        assertEquals(HELLO, read(log, findName(log, "Log")).intent());
        assertEquals(CHOP, read(log, null).intent());
        assertEquals(FOLLOW, read(words("hi, follow me"), null).intent());
        assertEquals(UNKNOWN, read(words("lovely weather"), null).intent());
    }
}
