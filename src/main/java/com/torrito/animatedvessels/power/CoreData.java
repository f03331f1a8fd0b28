/*
 * Holds a core's stored power and water. It has a persistent codec and a network codec, and the
 * network codec is built from the persistent one, so both apply the same field rules.
 */
package com.torrito.animatedvessels.power;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * The stored power and water of a core. `water` defaults to 0 when absent.
 */
public record CoreData(int power, int water) {
    /**
     * Both fields are range-checked to be non-negative, so decoding a negative value fails. A
     * missing "water" field decodes as 0, while "power" must be present.
     */
    public static final Codec<CoreData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(0, Integer.MAX_VALUE).fieldOf("power").forGetter(CoreData::power),
            Codec.intRange(0, Integer.MAX_VALUE).optionalFieldOf("water", 0).forGetter(CoreData::water)
    ).apply(instance, CoreData::new));

    /**
     * Wraps the map codec, so packets run through the same validation as saved data.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CoreData> STREAM_CODEC =
            ByteBufCodecs.fromCodecWithRegistries(CODEC);
}
