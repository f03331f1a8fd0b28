package com.torrito.animatedvessels.power;

/**
 * The core kinds: the soul core stores power, every other core burns fuel.
 */
public enum CoreType {
    /**
     * Columns after the kind are fuel power and water buckets. The soul core has zero of both.
     */
    SOUL("soul_core", CoreKind.SOUL, 0, 0),
    /**
     * Zero buckets, so waterCapacity is 0.
     */
    FURNACE("furnace_core", CoreKind.FURNACE, 10, 0),
    COPPER_STEAM("copper_steam_core", CoreKind.STEAM, 15, 1),
    IRON_STEAM("iron_steam_core", CoreKind.STEAM, 20, 2),
    GOLDEN_STEAM("golden_steam_core", CoreKind.STEAM, 25, 2),
    NETHERITE_STEAM("netherite_steam_core", CoreKind.STEAM, 30, 4);

    private final String id;
    private final CoreKind kind;
    private final int fuelPower;
    private final int waterBuckets;

    CoreType(String id, CoreKind kind, int fuelPower, int waterBuckets) {
        this.id = id;
        this.kind = kind;
        this.fuelPower = fuelPower;
        this.waterBuckets = waterBuckets;
    }

    public String id() {
        return id;
    }

    public CoreKind kind() {
        return kind;
    }

    /** Burn cores generate from fuel instead of storing anything. */
    public boolean burnsFuel() {
        return kind != CoreKind.SOUL;
    }

    /** The power this core gains from fuel. */
    public int fuelPower() {
        return fuelPower;
    }

    /** The water this core holds, in the same units as {@link CoreData#water}. */
    public int waterCapacity() {
        // E.g. IRON_STEAM holds 2 × 24000 = 48000.
        return waterBuckets * PowerMath.WATER_PER_BUCKET;
    }

    public int waterBuckets() {
        return waterBuckets;
    }

    /** The storage ceiling: the soul capacity for soul cores, otherwise {@code Integer.MAX_VALUE}. */
    public int powerCapacity() {
        // Burn cores have no practical ceiling.
        return kind == CoreKind.SOUL ? PowerMath.SOUL_CAPACITY : Integer.MAX_VALUE;
    }
}
