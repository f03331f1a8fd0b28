package com.torrito.animatedvessels.part;

import com.torrito.animatedvessels.registry.ModTags;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Picks a part type from the key item given for it.
 *
 * An empty key gives the plain part of the slot. Any other type is
 * chosen by an item tag named after its id, and an arm also accepts
 * any tool that can do a job.
 */
public final class PartKeys {

    /** The part a slot gets when no key is given. */
    public static PartType plainType(PartSlot slot) {
        // The switch covers every slot, so a new slot won't compile until it is given a plain
        // type.
        return switch (slot) {
            case HEAD -> PartType.COMPANION_HEAD;
            case CHEST -> PartType.CORE_CHEST;
            case WAIST -> PartType.GIRDLE_WAIST;
            case ARM -> PartType.ARM;
            case LEG -> PartType.STRIDER_LEG;
        };
    }

    /** Whether this is the plain type of its slot. */
    public static boolean isPlain(PartType type) {
        return plainType(type.slot()) == type;
    }

    /**
     * The item tag that selects a part type, named after the type's id.
     */
    public static TagKey<Item> tagFor(PartType type) {
        return ModTags.partKey(type.id());
    }

    /** The types a slot offers: plain first, then the keyed ones in
     * declaration order. */
    public static List<PartType> typesFor(PartSlot slot) {
        // A new list is built on every call, so callers may change it.
        var types = new ArrayList<PartType>();
        types.add(plainType(slot));
        for (PartType type : PartType.values()) {
            if (type.slot() == slot && !isPlain(type)) types.add(type);
        }
        return types;
    }

    /** Which part a key item selects for a slot; null if it selects none. */
    @Nullable
    public static PartType typeFor(PartSlot slot, ItemStack key) {
        if (key.isEmpty()) return plainType(slot);
        // A key in several tags selects the first matching type in declaration order.
        for (PartType type : PartType.values()) {
            if (type.slot() != slot || isPlain(type)) continue;
            if (key.is(tagFor(type))) return type;
        }
        // Any tool that can do a job makes a plain arm.
        if (slot == PartSlot.ARM && ArmTool.fits(key)) return PartType.ARM;
        return null;
    }

    private PartKeys() {}
}
