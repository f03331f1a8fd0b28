/*
 * Rod state: the linked vessel's UUID as a string, empty when unlinked, and the chosen step id,
 * which is either AUTO or a TaskKind id.
 */
package com.torrito.animatedvessels.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record RodData(String vessel, String step) {
    /** let the vessel pick the job to match the target */
    public static final String AUTO = "auto";

    /**
     * EMPTY is the fallback the rod uses when the stack has no component yet.
     */
    public static final RodData EMPTY = new RodData("", AUTO);

    public static final Codec<RodData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("vessel").forGetter(RodData::vessel),
            Codec.STRING.fieldOf("step").forGetter(RodData::step)
    ).apply(inst, RodData::new));

    /**
     * The network codec is built from CODEC, so the saved and synced forms cannot drift apart.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RodData> STREAM_CODEC =
            ByteBufCodecs.fromCodecWithRegistries(CODEC);
}
