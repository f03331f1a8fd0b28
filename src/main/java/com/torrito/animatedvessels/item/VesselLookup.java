package com.torrito.animatedvessels.item;

import com.torrito.animatedvessels.entity.AnimatedVessel;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Resolves a saved vessel reference (a UUID string) back into the live entity. The vessel is
 * only returned if it is still alive and owned by the given player.
 */
public final class VesselLookup {
    /** The level must be a {@link ServerLevel}; any miss returns null. */
    @Nullable
    public static AnimatedVessel find(String savedReference, Level level, Player expected) {
        // An empty reference means nothing is saved. A client level always misses, because only a
        // ServerLevel is searched by UUID here.
        if (savedReference.isEmpty() || !(level instanceof ServerLevel serverLevel)) {
            return null;
        }
        UUID id;
        // A malformed saved string counts as a miss instead of throwing.
        try {
            id = UUID.fromString(savedReference);
        } catch (IllegalArgumentException notAUuid) {
            return null;
        }
        // A dead vessel or another player's vessel is treated the same as a missing one.
        return serverLevel.getEntity(id) instanceof AnimatedVessel vessel && vessel.isAlive()
                && vessel.isOwnedBy(expected) ? vessel : null;
    }

    private VesselLookup() {
    }
}
