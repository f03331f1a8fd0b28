/*
 * Bundles the numbers a part class adds to a vessel. One factory per slot fills only the fields
 * that slot uses and zeroes the rest, so a caller can read any field without checking the slot
 * first.
 */
package com.torrito.animatedvessels.part;

/**
 * The stated numbers a part class adds to a vessel, with one factory per slot.
 */
public record PartTraits(int range, CommandStyle commandStyle, double armor, int storageSlots, double speed, double knockbackResistance) {
    /**
     * Only the head factory takes a command style. The other factories fix it at BOOK.
     */
    public static PartTraits head(int range, CommandStyle commandStyle) {
        return new PartTraits(range, commandStyle, 0.0, 0, 0.0, 0.0);
    }

    public static PartTraits chest(double armor, int storageSlots) {
        return new PartTraits(0, CommandStyle.BOOK, armor, storageSlots, 0.0, 0.0);
    }

    public static PartTraits waist(double knockbackResistance) {
        return new PartTraits(0, CommandStyle.BOOK, 0.0, 0, 0.0, knockbackResistance);
    }

    public static PartTraits arm() {
        return new PartTraits(0, CommandStyle.BOOK, 0.0, 0, 0.0, 0.0);
    }

    /**
     * A leg is the only part that sets speed, and it can also set knockback resistance, as a waist
     * does.
     */
    public static PartTraits leg(double speed, double knockbackResistance) {
        return new PartTraits(0, CommandStyle.BOOK, 0.0, 0, speed, knockbackResistance);
    }
}
