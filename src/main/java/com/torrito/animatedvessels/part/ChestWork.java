package com.torrito.animatedvessels.part;

/**
 * The extra work a chest part can do besides holding the body together.
 */
public enum ChestWork {
    /** An ordinary chest with no job. */
    NONE,
    /** Smelts. */
    SMELT,
    /** Smokes, in half the smelting time. */
    SMOKE;

    /** Anything the chest actually cooks in. */
    public boolean cooks() {
        // Every value but NONE cooks, so a new value counts as cooking.
        return this != NONE;
    }
}
