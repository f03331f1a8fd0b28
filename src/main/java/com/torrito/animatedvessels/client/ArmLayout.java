package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.part.BodySlot;

import javax.annotation.Nullable;

/**
 * Where each arm slot joins the body and how far it leans out, in model
 * pixels. Used by the {@link AssemblyStandRenderer}.
 */
public final class ArmLayout {

    /** Outward lean of a shoulder arm, in radians; larger when the arm below it is filled. */
    private static final float SHOULDER_LEAN = 0.06f;
    /**
     * Used instead of SHOULDER_LEAN when the lower arm on that side is filled: 0.6 rad (about 34°)
     * against 0.06 rad (about 3.4°).
     */
    private static final float SHOULDER_LEAN_CROWDED = 0.6f;

    /**
     * Lower and waist arm leans are fixed and do not depend on neighbouring slots.
     */
    private static final float LOWER_LEAN = 0.25f;
    private static final float WAIST_LEAN = 0.9f;

    /** Horizontal distance from the body centerline (mirrored on the left). */
    public static float x(BodySlot arm) {
        // The default branch covers the shoulder arms and any non-arm slot. For example,
        // LOWER_LEFT_ARM gives -4.6 and RIGHT_ARM gives 5.5.
        float reach = switch (arm) {
            case LOWER_RIGHT_ARM, LOWER_LEFT_ARM -> 4.6f;
            case WAIST_RIGHT_ARM, WAIST_LEFT_ARM -> 3.2f;
            default -> 5.5f;
        };
        return arm.isLeftSide() ? -reach : reach;
    }

    /** Vertical offset of the arm joint. */
    public static float y(BodySlot arm) {
        // The values grow from shoulder (8) to lower (11.5) to waist (15.5), in the same direction
        // as the part pivots further down the body.
        return switch (arm) {
            case LOWER_RIGHT_ARM, LOWER_LEFT_ARM -> 11.5f;
            case WAIST_RIGHT_ARM, WAIST_LEFT_ARM -> 15.5f;
            default -> 8.0f;
        };
    }

    /** Depth offset; waist arms sit forward of center. */
    public static float z(BodySlot arm) {
        return switch (arm) {
            case WAIST_RIGHT_ARM, WAIST_LEFT_ARM -> 2.8f;
            default -> 0.0f;
        };
    }

    /**
     * Outward lean (around local Z) from the vertical, in radians, mirrored
     * on the left. Pass whether the arm slot below this one is filled: a
     * shoulder arm then leans out further.
     */
    public static float lean(BodySlot arm, boolean lowerArmBelow) {
        // lowerArmBelow only affects the default branch; lower and waist arms ignore it.
        float outward = switch (arm) {
            case LOWER_RIGHT_ARM, LOWER_LEFT_ARM -> LOWER_LEAN;
            case WAIST_RIGHT_ARM, WAIST_LEFT_ARM -> WAIST_LEAN;
            default -> lowerArmBelow ? SHOULDER_LEAN_CROWDED : SHOULDER_LEAN;
        };
        return arm.isLeftSide() ? -outward : outward;
    }

    /** The arm slot directly below a shoulder arm, or null for any other slot. */
    @Nullable
    public static BodySlot armBelow(BodySlot arm) {
        // Only shoulder arms have an arm slot below them, so callers get null for lower, waist and
        // non-arm slots.
        if (arm == BodySlot.RIGHT_ARM) {
            return BodySlot.LOWER_RIGHT_ARM;
        }
        return arm == BodySlot.LEFT_ARM ? BodySlot.LOWER_LEFT_ARM : null;
    }

    private ArmLayout() {}
}
