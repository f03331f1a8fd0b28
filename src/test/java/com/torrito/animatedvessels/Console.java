package com.torrito.animatedvessels;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.ConsoleGame;

/** Plays console commands on a new world, as a player types them, and returns what the game printed. */
public final class Console {
    public final ConsoleGame game = new ConsoleGame();

    /** Runs the commands, one a line, and returns the printed output. */
    public String play(String script) {
        // The real stream is restored in finally, so a failing play never leaves System.out
        // captured.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, so every print reaches the buffer before it is read back in the same
        // UTF-8.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            game.play(script);
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
