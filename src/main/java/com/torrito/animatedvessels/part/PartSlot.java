/*
 * Names the five body-part slots, each with a lowercase string id.
 */
package com.torrito.animatedvessels.part;

/** The vessel's five body-part slots. */
public enum PartSlot {
    HEAD("head"),
    CHEST("chest"),
    WAIST("waist"),
    ARM("arm"),
    LEG("leg");

    private final String id;

    PartSlot(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
