package com.torrito.animatedvessels;

import static com.torrito.animatedvessels.chat.ChatParser.*;
import static com.torrito.animatedvessels.chat.ChatParser.Intent.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.task.TaskKind;
import java.util.List;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

/** Job 23: talking to vessels, and the parser's name matching and intents. */
class ChatTest {
    @Test
    void vesselsAnswerTheirOwner() {
        Console c = new Console();
        String out = c.play(CommandTest.KIT + "setblock 4 64 0 chest\n" + """
                say hey vesel
                say wait here
                say thanks vessel
                say Vessel status
                say everyone chop trees
                say vessel stop
                say vessel stop
                say vessel farm please
                say vessel blorp
                say i like vessel
                say vessel unload
                """.replace("\n", "\ntick 10\n"));
        AnimatedVessel v = (AnimatedVessel) c.game.level.getEntity(3);
        assertTrue(!v.isFollowing() && v.currentTask().kind() == TaskKind.DEPOSIT);
        out += c.play("look 8 63 8\nsay vessel go there\ntick 10");
        assertEquals(new BlockPos(8, 63, 8), v.currentTask().pos());
        for (String s : List.of("Doing: staying put. Health 24 of 24.", "(Chop, here)", "I have no arm for farming.",
                "I can: follow, stay, stop, go there, chop, mine, collect, guard, unload."))
            assertTrue(out.contains(s), s + "\n" + out);
        assertEquals(12, out.split("<Vessel>").length, out);
    }

    @Test
    void dormantVesselsDoNotAnswer() {
        String out = new Console().play(CommandTest.build(15, "pick animated_vessels:main 8\noffhand\n")
                + "tick 2450\nsay kip hi\ntick 10");
        assertTrue(out.endsWith("[chat] Kip is dormant and does not answer.\n"), out);
    }

    @Test
    void parserMatchesNamesWithTyposAndReadsIntents() {
        List<String> w = words("Hey, Rusty-Bot! Don't follow");
        assertEquals(List.of("hey", "rusty", "bot", "dont", "follow"), w);
        NameMatch m = findName(w, "Rusty Bot");
        assertTrue(m.typos() == 0 && m.leading());
        assertEquals(STAY, read(w, m).intent());
        assertEquals(1, findName(words("rsuty stop"), "Rusty").typos());
        assertEquals(2, findName(words("clokwerk"), "Clockwork").typos());
        assertNull(findName(words("rasta"), "Rusty"));
        assertNull(findName(words("ja"), "Jo"));
        assertNull(findName(words("pip"), "Kip"));
        assertFalse(findName(words("i like kop"), "Kip").leading());
        assertEquals(1, findName(words("kop and kip"), "Kip").start());
        assertNotNull(findEveryone(words("all of you, stop")));
        assertNull(findEveryone(words("hello there")));
        List<String> log = words("log hello");
        assertEquals(HELLO, read(log, findName(log, "Log")).intent());
        assertEquals(CHOP, read(log, null).intent());
        assertEquals(FOLLOW, read(words("hi, follow me"), null).intent());
        assertEquals(UNKNOWN, read(words("lovely weather"), null).intent());
    }
}
