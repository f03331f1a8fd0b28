/*
 * Tests the guide book's screen by keys, clicks, scrolling and mouse hover in one console game,
 * checking page counters, texts and a tooltip in the printed screen. The game is kept between
 * plays, so each step starts on the page the last left.
 */
package com.torrito.animatedvessels;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The guide book opens on its contents, jumps to chapters, turns pages and remembers the last one. */
class GuideTest {
    @Test
    void guideReads() {
        Console c = new Console();
        String out = c.play("pick animated_vessels:main 0\nuse\nscreen\nclick 11\nmouse 249 162\nscreen");
        assertTrue(out.contains("Pick a chapter:") && out.contains("button \"Giving Orders\""), out);
        assertTrue(out.contains("\"36/54\"") && out.contains("\"Power\"")
                && out.contains("tooltip at 249,162: Waking Spark"), out);
        // The five key presses leave the book one page on, from 36 to 37.
        out = c.play("key 267\nkey 267\nkey 266\nkey 262\nkey 263\nscreen");
        assertTrue(out.contains("\"37/54\"") && out.contains("text \"Soul Jar: use it on a mob"), out);
        // Scrolling moves to 38, and closing and reopening keeps that page.
        assertTrue(c.play("scroll -1\nclose\nuse\nscreen").contains("\"38/54\""));
        // Fifty-five turns after click 3 go past the last page, which stays at 54.
        out = c.play("click 3\n" + "key 262\nscreen\n".repeat(55));
        // No raw "animated_vessels." key is printed on any of the pages shown.
        assertTrue(out.contains("\"54/54\"") && !out.contains("animated_vessels."), out);
        for (String r : ("vessel_workbench_1 vessel_workbench_2 vessel_workbench_3 assembly_stand waking_spark soul_jar"
                + " soul_core furnace_core copper_steam_core command_book command_rod guide_book companion_head"
                + " cargo_chest lead").split(" ")) {
            assertTrue(out.contains(":" + r + " x"), r);
        }
    }
}
