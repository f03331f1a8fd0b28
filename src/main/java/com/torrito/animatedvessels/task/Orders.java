package com.torrito.animatedvessels.task;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.VesselJob;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/** Starting a job by word or by book button, and saying why one can't start. */
public final class Orders {

    private Orders() {}

    /**
     * Why the vessel can't take this kind of work — the job part or the
     * storage it lacks — or null when it can. Worded for the action bar, or
     * with {@code chat} for the vessel's own voice.
     */
    @Nullable
    public static Component problem(AnimatedVessel vessel, TaskKind kind, boolean chat) {
        if (vessel.canDo(kind)) {
            return null;
        }
        VesselJob job = kind.requiredJob();
        if (job != VesselJob.NONE && !vessel.hasJob(job)) {
            Component jobName = Component.translatable("job_name.animated_vessels." + job.id());
            return Component.translatable(chat ? "chat.animated_vessels.reason.no_part"
                    : "message.animated_vessels.order.no_part", jobName);
        }
        return Component.translatable(chat ? "chat.animated_vessels.reason.no_storage"
                : "message.animated_vessels.order.no_storage");
    }

    /** Starts a job kept up until stopped, centred on the work area or else where the vessel stands. */
    public static void startJob(AnimatedVessel vessel, TaskKind kind) {
        BlockPos anchor = vessel.hasWorkArea() ? vessel.areaCentre() : vessel.blockPosition();
        vessel.giveOrder(VesselTask.at(kind, anchor), true);
    }

    /** Where the vessel will work: in its area, near its owner, or here. */
    public static Component scopeOf(AnimatedVessel vessel) {
        String scope = vessel.hasWorkArea() ? "area" : vessel.isFollowing() ? "near_you" : "here";
        return Component.translatable("gui.animated_vessels.book.scope." + scope);
    }
}
