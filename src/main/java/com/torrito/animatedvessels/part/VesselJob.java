package com.torrito.animatedvessels.part;

/**
 * The job a vessel is set to work at.
 */
public enum VesselJob {
    /**
     * NONE stands for no job as a value of its own, instead of null.
     */
    NONE("none"),
    CHOP("chop"),
    FIGHT("fight"),
    MINE("mine"),
    DIG("dig"),
    FARM("farm"),
    SHEAR("shear");

    private final String id;

    VesselJob(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
