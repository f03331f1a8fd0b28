package com.torrito.animatedvessels.part;

/**
 * Tier, cost and stat arithmetic for parts, kept in one place.
 */
public final class PartMath {

    private PartMath() {}

    public static final int MAX_TIER = 5;

    /** The highest workbench level. */
    public static final int MAX_BENCH_LEVEL = 3;

    /** Stat multiplier per tier. */
    private static final float[] TIER_MULTIPLIER = {1.0f, 1.4f, 1.8f, 2.4f, 3.0f};
    private static final int[] TIER_COST = {1, 1, 1, 2, 2};

    public static final int BASIC_STORAGE_SLOTS = 9;

    /** Cargo slots per tier. */
    private static final int[] CARGO_SLOTS = {14, 20, 27, 54, 81};

    public static int cargoSlots(int tier) {
        return CARGO_SLOTS[clampTier(tier) - 1];
    }

    /**
     * Arm limits: six arms in all, at most two mounted on a chest or
     * waist part.
     */
    public static final int MAX_ARMS = 6;
    public static final int MAX_ARM_MOUNTS = 2;

    /** The lowest tier that can take arm mounts. */
    public static final int ARM_MOUNT_MIN_TIER = 3;

    public static boolean takesArmMounts(PartType type) {
        return type.slot() == PartSlot.CHEST || type.slot() == PartSlot.WAIST;
    }

    /** Two for the first mount, four after that, scaled by size. */
    public static int armMountCost(int existingMounts, PartSize size) {
        // With a cost multiplier of 2, the first mount costs 4 and each later one costs 8.
        int base = existingMounts <= 0 ? 2 : 4;
        return base * size.costMultiplier();
    }

    /** Square root of strength, plus 15% for each tier above the first. */
    public static double armFactor(PartData data) {
        // Strength 4 at tier 3 gives 2 × 1.3 = 2.6.
        return Math.sqrt(data.materialStrength()) * (1 + 0.15 * (data.tier() - 1));
    }

    /**
     * Half again for every arm beyond the first that does the job.
     */
    public static float manyArmsBonus(int arms) {
        // Three arms give 2.0. Zero or one arm gives 1.0.
        return 1.0f + 0.5f * Math.max(0, arms - 1);
    }

    /** Warrior damage by tier. */
    private static final float[] WARRIOR_DAMAGE = {1.25f, 1.5f, 1.75f, 2.0f, 2.5f};

    public static float warriorDamage(int tier) {
        return WARRIOR_DAMAGE[clampTier(tier) - 1];
    }

    /** Smelting time by tier, in ticks. */
    private static final int[] SMELT_TICKS = {200, 160, 120, 80, 50};

    /** Cooking time in ticks; smoking takes half as long as smelting. */
    public static int cookTicks(ChestWork chest, int tier) {
        int base = SMELT_TICKS[clampTier(tier) - 1];
        // Integer halving: 50 ticks become 25.
        return chest == ChestWork.SMOKE ? base / 2 : base;
    }

    public static float tierMultiplier(int tier) {
        return TIER_MULTIPLIER[clampTier(tier) - 1];
    }

    public static int tierCost(int tier, PartSize size) {
        return TIER_COST[clampTier(tier) - 1] * size.costMultiplier();
    }

    /** Halves a cost, rounding up. */
    public static int discounted(int cost, boolean halfWeight) {
        // Cost 3 becomes 2 and cost 1 stays 1, so a positive cost never drops to 0.
        return halfWeight ? (cost + 1) / 2 : cost;
    }

    /** The highest tier a workbench of this level can build. */
    public static int maxTierForBench(int benchLevel) {
        // Any level below 2, including 0, builds up to tier 2.
        if (benchLevel >= MAX_BENCH_LEVEL) return MAX_TIER;
        return benchLevel == 2 ? 4 : 2;
    }

    /** The workbench level needed to build a tier. */
    public static int benchLevelForTier(int tier) {
        if (tier <= 2) return 1;
        return tier <= 4 ? 2 : MAX_BENCH_LEVEL;
    }

    /** Base health scaled by material strength, tier and size. */
    public static float health(PartType type, PartData data) {
        // Base 10, strength 1.01 and tier 3 (×1.8) give 18.18 before the size factor.
        return (float) (type.baseHealth() * data.materialStrength() * tierMultiplier(data.tier())
                * data.size().healthMultiplier());
    }

    /**
     * Out-of-range tiers read as the nearest valid one: 0 reads as 1 and 9 reads as 5. Every
     * per-tier array must have MAX_TIER entries.
     */
    private static int clampTier(int tier) {
        return Math.max(1, Math.min(MAX_TIER, tier));
    }
}
