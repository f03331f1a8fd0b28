package com.torrito.animatedvessels;

import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.part.VesselJob;
import com.torrito.animatedvessels.task.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** The task model: kinds, book actions and the saved form of tasks. */
class TaskModelTest {
    /** Job kinds need their job, storage kinds storage; book actions order their task by the same id. */
    @Test
    void kindAndActionMapping() {
        for (TaskKind k : TaskKind.values()) {
            assertSame(k, TaskKind.byId(k.id()));
            // Only COLLECT and DEPOSIT need storage. Every kind except MOVE and DEPOSIT repeats.
            assertEquals(k == TaskKind.COLLECT || k == TaskKind.DEPOSIT, k.needsStorage(), k.id());
            assertEquals(k != TaskKind.MOVE && k != TaskKind.DEPOSIT, k.repeats(), k.id());
        }
        // byId takes the id, not the enum constant's name.
        assertNull(TaskKind.byId("MOVE"));
        assertEquals(VesselJob.FIGHT, TaskKind.GUARD.requiredJob());
        assertEquals(VesselJob.MINE, VesselAction.MINE.requiredJob());
        assertEquals(VesselJob.NONE, TaskKind.COLLECT.requiredJob());
        for (VesselAction a : VesselAction.values()) {
            // Every action's ordinal stays under 16.
            assertTrue(a.ordinal() < 16);
            TaskKind t = a.task();
            // The first five actions have no task. From ordinal 5 on, an action's id is its task's
            // id.
            assertEquals(t == null ? null : t.id(), a.ordinal() < 5 ? null : a.id());
            assertEquals(t == null ? VesselJob.NONE : t.requiredJob(), a.requiredJob());
        }
    }

    /** Tasks survive NBT with and without a block; an unknown kind is refused. */
    @Test
    void codecRoundTrip() {
        new Console();
        // A negative y and a missing block must both survive the round trip.
        List<VesselTask> chain = List.of(new VesselTask(TaskKind.MINE, new BlockPos(1, -2, 3), Optional.of(Blocks.STONE)),
                VesselTask.at(TaskKind.MOVE, new BlockPos(0, 64, 0)));
        Tag saved = VesselTask.LIST_CODEC.encodeStart(NbtOps.INSTANCE, chain).getOrThrow();
        assertEquals(chain, VesselTask.LIST_CODEC.parse(NbtOps.INSTANCE, saved).getOrThrow());
        CompoundTag bad = (CompoundTag) ((ListTag) saved).get(1);
        bad.putString("kind", "dance");
        // An unknown kind makes the parse fail instead of giving a task.
        assertTrue(VesselTask.CODEC.parse(NbtOps.INSTANCE, bad).error().isPresent());
    }
}
