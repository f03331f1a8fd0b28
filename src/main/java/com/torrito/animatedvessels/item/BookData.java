/*
 * Holds the command book's binding as an immutable record stored on the item stack. It is saved to
 * disk through CODEC and sent over the network through STREAM_CODEC, which is built from that same
 * codec. An empty vessel string means unbound, and each with-method returns a copy with one field
 * changed.
 */
package com.torrito.animatedvessels.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/** What the command book is bound to: a vessel (by UUID string), the pending action, and the
 *  vessel's name for the item title. */
public record BookData(String vessel, String action, String name) {

    /**
     * Value for an unbound book; isBound is false because vessel is empty.
     */
    public static final BookData EMPTY = new BookData("", "", "");

    /**
     * Vessel and action are required, but name defaults to "", so saved data without a name still
     * decodes.
     */
    public static final Codec<BookData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("vessel").forGetter(BookData::vessel),
            Codec.STRING.fieldOf("action").forGetter(BookData::action),
            Codec.STRING.optionalFieldOf("name", "").forGetter(BookData::name)
    ).apply(inst, BookData::new));

    /**
     * The network form reuses the disk codec, so the two formats cannot drift apart.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BookData> STREAM_CODEC =
            ByteBufCodecs.fromCodecWithRegistries(CODEC);

    /**
     * Only the vessel field decides binding; a pending action or name alone does not count.
     */
    public boolean isBound() { return !vessel.isEmpty(); }

    public BookData withAction(String newAction) { return new BookData(vessel, newAction, name); }

    public BookData withName(String newName) { return new BookData(vessel, action, newName); }
}
