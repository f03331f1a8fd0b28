package com.torrito.animatedvessels.power;

/** What powers an assembly's body. */
public enum CoreKind {
    /**
     * Only SOUL stores power; burnsFuel treats every other kind as burning fuel.
     */
    SOUL,
    FURNACE,
    STEAM
}
