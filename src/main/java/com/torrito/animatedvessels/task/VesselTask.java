package com.torrito.animatedvessels.task;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;

/**
 * One piece of work: what to do, where, and for mining or digging the
 * block to look for.
 */
public record VesselTask(TaskKind kind, BlockPos pos, Optional<Block> block) {

    private static final Codec<TaskKind> KIND_CODEC = Codec.STRING.comapFlatMap(id -> {
        TaskKind kind = TaskKind.byId(id);
        return kind != null ? DataResult.success(kind) : DataResult.error(() -> "Unknown task kind: " + id);
    }, TaskKind::id);

    /** Saves the kind by id, the position, and the block by registry name when there is one. */
    public static final Codec<VesselTask> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            KIND_CODEC.fieldOf("kind").forGetter(VesselTask::kind),
            BlockPos.CODEC.fieldOf("pos").forGetter(VesselTask::pos),
            BuiltInRegistries.BLOCK.byNameCodec().optionalFieldOf("block").forGetter(VesselTask::block)
    ).apply(instance, VesselTask::new));

    /** A list of tasks, as a chain is saved. */
    public static final Codec<List<VesselTask>> LIST_CODEC = CODEC.listOf();

    /** A task at a place, naming no block. */
    public static VesselTask at(TaskKind kind, BlockPos pos) {
        return new VesselTask(kind, pos.immutable(), Optional.empty());
    }

    /** The task's name, the block it names if any, and the place. */
    public Component describe() {
        Component name = Component.translatable("task.animated_vessels." + kind.id());
        return block.<Component>map(named -> Component.translatable("task.animated_vessels.place_block",
                        name, named.getName(), pos.getX(), pos.getY(), pos.getZ()))
                .orElseGet(() -> Component.translatable("task.animated_vessels.place",
                        name, pos.getX(), pos.getY(), pos.getZ()));
    }
}
