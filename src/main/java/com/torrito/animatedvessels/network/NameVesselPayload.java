/*
 * Defines a custom packet that pairs a block position with a name, along with its wire codec and
 * its handler. The handler moves the work onto the game thread and passes both values to
 * AssemblyStandBlock.wakeNamed, but only when the sender is a server-side player.
 */
package com.torrito.animatedvessels.network;

import com.torrito.animatedvessels.AnimatedVessels;
import com.torrito.animatedvessels.block.AssemblyStandBlock;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The wake request from the GUI, carrying the stand's position and the
 * name chosen for the vessel. Handled on the server by
 * {@link AssemblyStandBlock#wakeNamed}.
 */
public record NameVesselPayload(BlockPos stand, String name) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<NameVesselPayload> TYPE =
            new CustomPacketPayload.Type<>(AnimatedVessels.id("name_vessel"));

    /**
     * The field order here is the wire order: the position is written first, then the name as
     * UTF-8 text. Decoding reads them back in that order.
     */
    public static final StreamCodec<ByteBuf, NameVesselPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, NameVesselPayload::stand,
            ByteBufCodecs.STRING_UTF8, NameVesselPayload::name,
            NameVesselPayload::new);

    @Override
    public CustomPacketPayload.Type<NameVesselPayload> type() {
        return TYPE;
    }

    public static void handle(NameVesselPayload payload, IPayloadContext context) {
        // Queued with enqueueWork so the block change runs on the main thread instead of the
        // network thread.
        context.enqueueWork(() -> {
            Player sender = context.player();
            // A sender that isn't a ServerPlayer, including a null player, is ignored and nothing
            // happens.
            if (sender instanceof ServerPlayer player) {
                AssemblyStandBlock.wakeNamed(player, payload.stand(), payload.name());
            }
        });
    }
}
