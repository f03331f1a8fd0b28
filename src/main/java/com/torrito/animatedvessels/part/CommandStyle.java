package com.torrito.animatedvessels.part;

/**
 * How a vessel takes its orders, set by its head.
 */
public enum CommandStyle {
    /**
     * The ids are kept apart from the constant names, so a rename keeps the id.
     */
    CHAIN("chain"),
    BOOK("book"),
    AREA("area");

    private final String id;

    CommandStyle(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
