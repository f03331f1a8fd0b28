package com.torrito.animatedvessels.part;

/**
 * Every part class a vessel can be built from, with its slot, base health and
 * {@link PartTraits}.
 */
public enum PartType {
    /**
     * The first number is base health, and the last argument is the slot's trait set.
     */
    COMPANION_HEAD("companion_head", PartSlot.HEAD, 4.0, PartTraits.head(10, CommandStyle.BOOK)),
    KEEPER_HEAD("keeper_head", PartSlot.HEAD, 3.0, PartTraits.head(16, CommandStyle.CHAIN)),
    LOGIC_HEAD("logic_head", PartSlot.HEAD, 3.5, PartTraits.head(16, CommandStyle.AREA)),
    /**
     * Only CARGO_CHEST's count here is bypassed: storageSlots(tier) asks PartMath.cargoSlots for
     * it instead.
     */
    CORE_CHEST("core_chest", PartSlot.CHEST, 10.0, PartTraits.chest(0.0, PartMath.BASIC_STORAGE_SLOTS)),
    BULWARK_CHEST("bulwark_chest", PartSlot.CHEST, 14.0, PartTraits.chest(3.0, PartMath.BASIC_STORAGE_SLOTS)),
    CARGO_CHEST("cargo_chest", PartSlot.CHEST, 8.0, PartTraits.chest(0.0, PartMath.BASIC_STORAGE_SLOTS)),
    /** Multiplies attack damage by tier, see {@link #damageMultiplier}. */
    WARRIOR_CHEST("warrior_chest", PartSlot.CHEST, 16.0, PartTraits.chest(0.0, PartMath.BASIC_STORAGE_SLOTS)),
    /** Carries {@link ChestWork#SMELT}. */
    SMELTING_CHEST("smelting_chest", PartSlot.CHEST, 10.0, PartTraits.chest(0.0, PartMath.BASIC_STORAGE_SLOTS)),
    /** Carries {@link ChestWork#SMOKE}. */
    SMOKING_CHEST("smoking_chest", PartSlot.CHEST, 10.0, PartTraits.chest(0.0, PartMath.BASIC_STORAGE_SLOTS)),
    GIRDLE_WAIST("girdle_waist", PartSlot.WAIST, 6.0, PartTraits.waist(0.0)),
    BRACED_WAIST("braced_waist", PartSlot.WAIST, 8.0, PartTraits.waist(0.3)),
    ARM("arm", PartSlot.ARM, 4.0, PartTraits.arm()),
    STRIDER_LEG("strider_leg", PartSlot.LEG, 4.0, PartTraits.leg(0.3, 0.0)),
    STOMPER_LEG("stomper_leg", PartSlot.LEG, 6.0, PartTraits.leg(0.24, 0.4));

    private final String id;
    private final PartSlot slot;
    private final double baseHealth;
    private final PartTraits traits;

    PartType(String id, PartSlot slot, double baseHealth, PartTraits traits) {
        this.id = id;
        this.slot = slot;
        this.baseHealth = baseHealth;
        this.traits = traits;
    }

    public String id() {
        return id;
    }

    public PartSlot slot() {
        return slot;
    }

    public double baseHealth() {
        return baseHealth;
    }

    public PartTraits traits() {
        return traits;
    }

    /** The storage slots of a chest part; CARGO's grow with tier, non-chest parts have none. */
    public int storageSlots(int tier) {
        // Non-chest parts answer 0 regardless of their traits.
        if (slot != PartSlot.CHEST) {
            return 0;
        }
        // CARGO_CHEST alone scales with tier; every other chest uses its fixed trait count.
        return this == CARGO_CHEST ? PartMath.cargoSlots(tier) : traits.storageSlots();
    }

    /** The tier multiplier on attack damage — only the parts that promise one. */
    public float damageMultiplier(int tier) {
        // Every part but WARRIOR_CHEST ignores tier and leaves damage unchanged.
        return this == WARRIOR_CHEST ? PartMath.warriorDamage(tier) : 1.0F;
    }

    /** The working loop this chest carries on its own. */
    public ChestWork chestWork() {
        // Chests other than smelting and smoking, and all non-chest parts, return NONE.
        return this == SMELTING_CHEST ? ChestWork.SMELT : this == SMOKING_CHEST ? ChestWork.SMOKE : ChestWork.NONE;
    }
}
