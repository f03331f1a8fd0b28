package com.torrito.animatedvessels.task;

import com.torrito.animatedvessels.part.VesselJob;

import javax.annotation.Nullable;

/**
 * The kinds of work a vessel can be ordered to do, each with the arm job it
 * needs and whether it needs storage.
 */
public enum TaskKind {
    MOVE("move", VesselJob.NONE, false, false),
    CHOP("chop", VesselJob.CHOP, false, true),
    MINE("mine", VesselJob.MINE, false, true),
    DIG("dig", VesselJob.DIG, false, true),
    FARM("farm", VesselJob.FARM, false, true),
    SHEAR("shear", VesselJob.SHEAR, false, true),
    COLLECT("collect", VesselJob.NONE, true, true),
    DEPOSIT("deposit", VesselJob.NONE, true, false),
    GUARD("guard", VesselJob.FIGHT, false, true);

    private final String id;
    private final VesselJob requiredJob;
    private final boolean needsStorage;
    private final boolean repeats;

    TaskKind(String id, VesselJob requiredJob, boolean needsStorage, boolean repeats) {
        this.id = id;
        this.requiredJob = requiredJob;
        this.needsStorage = needsStorage;
        this.repeats = repeats;
    }

    /** The lower-case id, used in lang keys and saved data. */
    public String id() {
        return id;
    }

    /** The arm job this kind of work needs; NONE when any vessel can do it. */
    public VesselJob requiredJob() {
        return requiredJob;
    }

    /** Whether the work needs the vessel to carry storage. */
    public boolean needsStorage() {
        return needsStorage;
    }

    /** Whether the work is kept up until stopped, rather than done once. */
    public boolean repeats() {
        return repeats;
    }

    /** The kind with this id, or null if there is none. */
    @Nullable
    public static TaskKind byId(String id) {
        for (TaskKind kind : values()) {
            if (kind.id.equals(id)) {
                return kind;
            }
        }
        return null;
    }
}
