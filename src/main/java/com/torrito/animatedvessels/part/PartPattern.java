package com.torrito.animatedvessels.part;

import javax.annotation.Nullable;

/**
 * The grid shapes that decide a body part's slot. Squares are numbered row-major, 0..8, from
 * the top-left.
 */
public final class PartPattern {
    /** A part's shape is its filled squares as a 9-bit mask, bit i = square i. */
    public static final int SQUARES = 9;

    /**
     * Each slot may list several shapes. slotFor returns the first slot, in PartSlot order, whose
     * list holds the mask, so a shape listed under two slots always resolves to the earlier slot.
     */
    private static final int[] HEAD = {shape("XXX", "X.X", "..."), shape("...", "XXX", "X.X")};
    private static final int[] CHEST = {shape("X.X", "XXX", "XXX")};
    private static final int[] WAIST = {shape("XXX", "X.X", "X.X")};
    private static final int[] ARM = {shape(".X.", ".X.", ".X."), shape("X..", "X..", "X.."), shape("..X", "..X", "..X")};
    private static final int[] LEG = {shape("X.X", "X.X", "..."), shape("...", "X.X", "X.X")};

    /** Rows of a part shape, each a 3-character 'X'/'.' string read left to right, top to
     * bottom, low bit first. */
    private static int shape(String... rows) {
        int mask = 0;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Needs at least three rows of at least three characters each, or this throws; any
                // character but 'X' counts as empty.
                if (rows[row].charAt(column) == 'X') {
                    // Square row * 3 + column sets that bit, so shape("X..", "X..", "X..") sets
                    // bits 0, 3 and 6 = 1 + 8 + 64 = 73.
                    mask |= 1 << (row * 3 + column);
                }
            }
        }
        return mask;
    }

    private static int[] shapesOf(PartSlot slot) {
        return switch (slot) {
            case HEAD -> HEAD;
            case CHEST -> CHEST;
            case WAIST -> WAIST;
            case ARM -> ARM;
            case LEG -> LEG;
        };
    }

    /** The slot a filled-square mask is, or null when no part shares that shape. */
    @Nullable
    public static PartSlot slotFor(int filledSquares) {
        for (PartSlot slot : PartSlot.values()) {
            for (int shape : shapesOf(slot)) {
                if (shape == filledSquares) {
                    return slot;
                }
            }
        }
        return null;
    }

    /** That slot's first shape. */
    public static int exampleShape(PartSlot slot) {
        // The first listed shape is the example. Reordering a slot's shapes changes this,
        // squareCount, and which square exampleKeySquare must name.
        return shapesOf(slot)[0];
    }

    /** The key square of {@link #exampleShape} for a slot. */
    public static int exampleKeySquare(PartSlot slot) {
        return switch (slot) {
            // In each slot's example shape this square is empty, e.g. the centre, 4, of HEAD's
            // first shape.
            case HEAD, WAIST -> 4;
            case CHEST -> 1;
            case ARM -> 3;
            case LEG -> 1;
        };
    }

    /** How many squares {@link #exampleShape} fills. */
    public static int squareCount(PartSlot slot) {
        // E.g. CHEST's example fills 7 squares, ARM's fills 3.
        return Integer.bitCount(exampleShape(slot));
    }

    /** Whether a shape has the given square filled. */
    public static boolean isFilled(int shape, int square) {
        // Only squares 0..8 are meaningful. Java masks the shift count to five bits, so square 32
        // reads square 0.
        return (shape & (1 << square)) != 0;
    }

    private PartPattern() {
    }
}
