package com.torrito.animatedvessels;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The mod loads in the console game and both creative tabs list their items. */
class LoadTest {
    @Test
    void modLoadsAndTabsList() {
        String out = new Console().play("""
                help
                creative
                creative animated_vessels:main
                """);
        assertTrue(out.contains("reload"), out);
        // The bare creative command lists both tabs. The main tab lists the guide book and the
        // stomper leg.
        assertTrue(out.contains("animated_vessels:main") && out.contains("animated_vessels:every_material"), out);
        assertTrue(out.contains("(animated_vessels:guide_book)") && out.contains("(animated_vessels:stomper_leg)"), out);
    }
}
