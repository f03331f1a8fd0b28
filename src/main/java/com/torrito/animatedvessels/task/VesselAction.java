package com.torrito.animatedvessels.task;

import com.torrito.animatedvessels.part.VesselJob;

import javax.annotation.Nullable;

/**
 * The buttons of the command book's action sheet. The job buttons and
 * DEPOSIT stand for a {@link TaskKind} and share its id.
 */
public enum VesselAction {
    FOLLOW("follow", null),
    STAY("stay", null),
    STOP("stop", null),
    MARK_AREA("mark_area", null),
    CLEAR_AREA("clear_area", null),
    CHOP("chop", TaskKind.CHOP),
    FARM("farm", TaskKind.FARM),
    SHEAR("shear", TaskKind.SHEAR),
    MINE("mine", TaskKind.MINE),
    DIG("dig", TaskKind.DIG),
    COLLECT("collect", TaskKind.COLLECT),
    GUARD("guard", TaskKind.GUARD),
    DEPOSIT("deposit", TaskKind.DEPOSIT);

    private final String id;
    @Nullable
    private final TaskKind task;

    VesselAction(String id, @Nullable TaskKind task) {
        this.id = id;
        this.task = task;
    }

    /** The lower-case id, used in lang keys and kept on the book. */
    public String id() {
        return id;
    }

    /** The kind of work this action orders; null for the actions that order none. */
    @Nullable
    public TaskKind task() {
        return task;
    }

    /** The arm job the action needs; NONE when any vessel may take it. */
    public VesselJob requiredJob() {
        return task != null ? task.requiredJob() : VesselJob.NONE;
    }
}
