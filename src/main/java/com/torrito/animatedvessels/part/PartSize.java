package com.torrito.animatedvessels.part;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/**
 * The size a body part is built at, scaling its health, cost and rendered body.
 */
public enum PartSize implements StringRepresentable {
    /**
     * next() cycles in declaration order. CODEC reads and writes these ids, so stored values under
     * a renamed id would no longer decode.
     */
    SMALL("small", 0.75F, 1, 1.0F),
    SHORT("short", 0.875F, 1, 1.175F),
    MEDIUM("medium", 1.0F, 1, 1.35F),
    TALL("tall", 1.25F, 2, 1.625F),
    LARGE("large", 1.5F, 2, 1.9F);

    public static final Codec<PartSize> CODEC = StringRepresentable.fromEnum(PartSize::values);

    private final String id;
    private final float healthMultiplier;
    private final int costMultiplier;
    private final float bodyScale;

    PartSize(String id, float healthMultiplier, int costMultiplier, float bodyScale) {
        this.id = id;
        this.healthMultiplier = healthMultiplier;
        this.costMultiplier = costMultiplier;
        this.bodyScale = bodyScale;
    }

    public String id() {
        return id;
    }

    /** Scales the part's base health. */
    public float healthMultiplier() {
        return healthMultiplier;
    }

    public int costMultiplier() {
        return costMultiplier;
    }

    /**
     * Body scale for this size, LARGE being the widest.
     */
    public float bodyScale() {
        return bodyScale;
    }

    /** The next size, wrapping from the largest back to the smallest. */
    public PartSize next() {
        // (4 + 1) % 5 = 0, so LARGE.next() is SMALL.
        return values()[(ordinal() + 1) % values().length];
    }

    @Override
    public String getSerializedName() {
        return id;
    }
}
