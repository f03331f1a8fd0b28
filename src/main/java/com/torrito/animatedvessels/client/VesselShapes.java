package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.part.PartType;

/**
 * The look of every part type: boxes in model pixels, measured from the
 * part's pivot. Each box is {minX, minY, minZ, maxX, maxY, maxZ}, with y
 * growing downward as in every entity model. Heads rise above their pivot
 * (the neck); everything else hangs below it. The arrays are shared: read
 * them, never change them.
 */
public final class VesselShapes {

    private static final float[][] COMPANION_HEAD = {
            {-3f, -6f, -3f, 3f, 0f, 3f},
            // A small nose.
            {-0.5f, -3f, -4f, 0.5f, -1.5f, -3f}};
    private static final float[][] KEEPER_HEAD = {
            {-3f, -7f, -3f, 3f, 0f, 3f},
            // The brim round the brow.
            {-4f, -5f, -4f, 4f, -4f, 4f}};
    private static final float[][] LOGIC_HEAD = {
            {-3.5f, -5f, -3f, 3.5f, 0f, 3f},
            // The antenna.
            {-0.5f, -8f, -0.5f, 0.5f, -5f, 0.5f}};

    private static final float[] TORSO = {-4f, 0f, -2.5f, 4f, 7f, 2.5f};
    private static final float[][] CORE_CHEST = {TORSO};
    private static final float[][] BULWARK_CHEST = {
            {-4.5f, 0f, -3f, 4.5f, 7f, 3f},
            // The breastplate.
            {-3f, 1f, -3.5f, 3f, 6f, -3f}};
    private static final float[][] CARGO_CHEST = {
            TORSO,
            // The pack on its back.
            {-3f, 1f, 2.5f, 3f, 6f, 4.5f}};
    private static final float[][] WARRIOR_CHEST = {
            TORSO,
            // Shoulder guards.
            {-5f, -0.5f, -2f, -3f, 1.5f, 2f},
            {3f, -0.5f, -2f, 5f, 1.5f, 2f}};
    private static final float[][] SMELTING_CHEST = {
            TORSO,
            // The furnace mouth.
            {-2f, 2.5f, -3.5f, 2f, 6f, -2.5f}};
    private static final float[][] SMOKING_CHEST = {
            TORSO,
            // The chimney.
            {1.5f, -3f, 0f, 3f, 0f, 1.5f}};

    private static final float[][] GIRDLE_WAIST = {{-3.5f, 0f, -2f, 3.5f, 3f, 2f}};
    private static final float[][] BRACED_WAIST = {
            {-4f, 0f, -2.5f, 4f, 3f, 2.5f},
            // The brace round it.
            {-4.5f, 1f, -3f, 4.5f, 2f, 3f}};

    /** From the shoulder down to the hand, where the tool sits. */
    private static final float[][] ARM = {{-1.5f, -1f, -1.5f, 1.5f, 8f, 1.5f}};

    private static final float[][] STRIDER_LEG = {{-1.5f, 0f, -1.5f, 1.5f, 7f, 1.5f}};
    private static final float[][] STOMPER_LEG = {
            {-2f, 0f, -2f, 2f, 5.5f, 2f},
            // The broad foot.
            {-2.5f, 5.5f, -3f, 2.5f, 7f, 2.5f}};

    /** The tab on the chest's side an extra arm hangs on, reaching in to the chest. */
    private static final float[][] CHEST_MOUNT = {{-1f, -1f, -1f, 0.6f, 1f, 1f}};
    /** The tab on the waist's front, reaching back to the waist. */
    private static final float[][] WAIST_MOUNT = {{-1f, -1f, -1.5f, 1f, 1f, 0.5f}};

    /** The boxes of one part type. */
    public static float[][] of(PartType type) {
        return switch (type) {
            case COMPANION_HEAD -> COMPANION_HEAD;
            case KEEPER_HEAD -> KEEPER_HEAD;
            case LOGIC_HEAD -> LOGIC_HEAD;
            case CORE_CHEST -> CORE_CHEST;
            case BULWARK_CHEST -> BULWARK_CHEST;
            case CARGO_CHEST -> CARGO_CHEST;
            case WARRIOR_CHEST -> WARRIOR_CHEST;
            case SMELTING_CHEST -> SMELTING_CHEST;
            case SMOKING_CHEST -> SMOKING_CHEST;
            case GIRDLE_WAIST -> GIRDLE_WAIST;
            case BRACED_WAIST -> BRACED_WAIST;
            case ARM -> ARM;
            case STRIDER_LEG -> STRIDER_LEG;
            case STOMPER_LEG -> STOMPER_LEG;
        };
    }

    /**
     * The mount tab of an extra arm, from the arm's joint (see
     * {@link ArmLayout}): on the waist's front or on the chest's side.
     * Drawn for the right side; mirror it for the left.
     */
    public static float[][] armMount(boolean onWaist) {
        return onWaist ? WAIST_MOUNT : CHEST_MOUNT;
    }

    private VesselShapes() {}
}
