package com.torrito.animatedvessels.part;

import javax.annotation.Nullable;

/**
 * One of the holes you plug a part into.
 *
 * The body slots each take their own part type. There are six arm
 * slots, all taking the same plain arm; what each arm does comes from
 * the tool it holds.
 */
public enum BodySlot {
    HEAD("head", PartSlot.HEAD),
    CHEST("chest", PartSlot.CHEST),
    WAIST("waist", PartSlot.WAIST),
    RIGHT_ARM("right_arm", PartSlot.ARM),
    LEFT_ARM("left_arm", PartSlot.ARM),
    LEG("leg", PartSlot.LEG),
    // Extra arms, mounted on the chest or the waist.
    LOWER_RIGHT_ARM("lower_right_arm", PartSlot.ARM),
    LOWER_LEFT_ARM("lower_left_arm", PartSlot.ARM),
    WAIST_RIGHT_ARM("waist_right_arm", PartSlot.ARM),
    WAIST_LEFT_ARM("waist_left_arm", PartSlot.ARM);

    /**
     * The order is top-level arms first, then chest mounts, then waist mounts. arms() returns this
     * very array, so callers must not write into it.
     */
    private static final BodySlot[] ARMS = {RIGHT_ARM, LEFT_ARM, LOWER_RIGHT_ARM, LOWER_LEFT_ARM,
                                             WAIST_RIGHT_ARM, WAIST_LEFT_ARM};

    private final String id;
    private final PartSlot accepts;

    BodySlot(String id, PartSlot accepts) {
        this.id = id;
        this.accepts = accepts;
    }

    public String id() {
        return id;
    }

    public PartSlot accepts() {
        return accepts;
    }

    public boolean isArm() {
        return accepts == PartSlot.ARM;
    }

    /** Every hole that takes a plain arm, top-level ones first. */
    public static BodySlot[] arms() {
        return ARMS;
    }

    /** Whether this arm hangs on the left side of the body. */
    public boolean isLeftSide() {
        // Non-arm slots answer false.
        return this == LEFT_ARM || this == LOWER_LEFT_ARM || this == WAIST_LEFT_ARM;
    }

    /** An extra arm is one mounted on the chest or the waist. */
    public boolean isExtraArm() {
        return mountedOn() != null;
    }

    /** The body part this arm is mounted on; null for the top-level
     * arms and for anything that isn't an extra arm. */
    @Nullable
    public BodySlot mountedOn() {
        // isExtraArm depends on this returning null for every slot but the four mounted arms.
        return switch (this) {
            case LOWER_RIGHT_ARM, LOWER_LEFT_ARM -> CHEST;
            case WAIST_RIGHT_ARM, WAIST_LEFT_ARM -> WAIST;
            default -> null;
        };
    }

    /** 1 for the right mount, 2 for the left, 0 for anything that
     * isn't an extra arm. */
    public int mountNumber() {
        // The numbers run 1 to 2, matching the two mounts a chest or waist can carry.
        return switch (this) {
            case LOWER_RIGHT_ARM, WAIST_RIGHT_ARM -> 1;
            case LOWER_LEFT_ARM, WAIST_LEFT_ARM -> 2;
            default -> 0;
        };
    }
}
