/*
 * Turns public chat into replies and orders for the speaker's own vessels. onServerChat only
 * queues each message with a due tick. onServerTick drains the due entries into hear, which works
 * out who was addressed: the owned vessels named with the fewest typos, everyone, or the vessels
 * greeted recently. answer then replies with a translated line, or for book-led vessels passes
 * command intents to obey, which sets following, stops, unloads, moves or starts a job through
 * Orders and TaskRules. HEARD and LISTENING are static and shared by all players, and LISTENING is
 * touched only on the tick path.
 */
package com.torrito.animatedvessels.chat;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.CommandStyle;
import com.torrito.animatedvessels.task.Orders;
import com.torrito.animatedvessels.task.TaskKind;
import com.torrito.animatedvessels.task.TaskRules;
import com.torrito.animatedvessels.task.VesselTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Listens to public chat and lets a vessel's owner talk to it.
 *
 * <p>What a player says is queued and heard {@link #REPLY_DELAY} ticks later;
 * only the player's own vessels within {@link #HEARING} blocks listen.
 */
public final class VesselChat {
    /** How far a vessel can hear an owner to whom it answers. */
    public static final double HEARING = 64.0;

    /** Ticks between the owner speaking and the vessel acting. */
    private static final int REPLY_DELAY = 8;

    /** How long a greeting keeps the floor open for a request. */
    private static final int LISTEN_TICKS = 600;

    /** How far "go right there" reaches to find the spot being pointed at. */
    private static final double LOOK_REACH = 48.0;

    /** Reach used when looking for a chest to unload into. */
    private static final double CHEST_REACH = 8.0;

    /**
     * due is the server tick at which the message gets processed, not the tick it was sent.
     */
    private record Heard(UUID player, String text, int due) {}

    /** Who a player is currently talking to, and until which tick. */
    private record Listening(List<UUID> vessels, int until) {}

    /**
     * Every entry gets the same REPLY_DELAY, so a later entry is never due before an earlier one;
     * the drain loop can stop at the first head that is not yet due.
     */
    private static final Queue<Heard> HEARD = new ConcurrentLinkedQueue<>();
    /**
     * Keyed by player UUID. An entry is written on a greeting, removed by any other intent or a
     * stray follow-up, and swept once expired.
     */
    private static final Map<UUID, Listening> LISTENING = new HashMap<>();

    private VesselChat() {}

    public static void onServerChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        MinecraftServer server = player.getServer();
        if (server != null) {
            // Example: a message sent at tick 1000 is due at 1008 and handled by the first
            // post-tick whose count is 1008 or more.
            HEARD.add(new Heard(player.getUUID(), event.getRawText(), server.getTickCount() + REPLY_DELAY));
        }
    }

    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        int now = server.getTickCount();
        while (!HEARD.isEmpty() && HEARD.peek().due() <= now) {
            Heard heard = HEARD.poll();
            // The player is looked up again when the message comes due; one who has logged out or
            // died by then is dropped with no reply.
            ServerPlayer player = server.getPlayerList().getPlayer(heard.player());
            if (player != null && player.isAlive()) {
                hear(player, heard.text(), now);
            }
        }
        // Expired listening windows are swept out every 200 ticks.
        if (!LISTENING.isEmpty() && now % 200 == 0) {
            // Removing through the values view deletes the whole map entry. hear checks until
            // itself, so an expired window that has not been swept yet is still ignored.
            LISTENING.values().removeIf(l -> l.until() < now);
        }
    }

    private static void hear(ServerPlayer player, String text, int now) {
        List<String> words = ChatParser.words(text);
        if (words.isEmpty()) {
            return;
        }
        ServerLevel level = player.serverLevel();
        // Only living vessels owned by this player count, within a box reaching 64 blocks past the
        // player's bounding box on every axis, not a sphere.
        List<AnimatedVessel> mine = level.getEntitiesOfClass(AnimatedVessel.class,
                player.getBoundingBox().inflate(HEARING),
                v -> v.isAlive() && v.isOwnedBy(player));
        if (mine.isEmpty()) {
            return;
        }

        List<AnimatedVessel> addressed = new ArrayList<>();
        ChatParser.NameMatch match = null;
        // The fewest typos wins and ties all answer. Example: A matches with 1 typo, then B and C
        // with 0. A gives [A], B clears the list and gives [B], and C ties, giving [B, C].
        for (AnimatedVessel vessel : mine) {
            ChatParser.NameMatch found = ChatParser.findName(words, vessel.getName().getString());
            if (found == null) {
                continue;
            }
            if (match == null || found.typos() < match.typos()) {
                addressed.clear();
                match = found;
            }
            if (found.typos() == match.typos()) {
                addressed.add(vessel);
            }
        }
        if (match == null) {
            // No vessel named: see whether everyone was addressed.
            match = ChatParser.findEveryone(words);
            if (match != null) {
                addressed.addAll(mine);
            }
        }

        ChatParser.Intent intent;
        boolean followUp = false;
        if (match != null) {
            // Named or "everyone" talk is read relative to where the match sits in the words.
            intent = ChatParser.read(words, match).intent();
        } else {
            // Nobody was named. If somebody was just greeted, it is for them.
            Listening listening = LISTENING.get(player.getUUID());
            // With no name and no open greeting window, the message is not treated as talk to any
            // vessel.
            if (listening == null || listening.until() < now) {
                return;
            }
            // Only greeted vessels still in hearing range and alive take part in the follow-up.
            for (AnimatedVessel vessel : mine) {
                if (listening.vessels().contains(vessel.getUUID())) {
                    addressed.add(vessel);
                }
            }
            intent = ChatParser.read(words, null).intent();
            followUp = true;
            if (addressed.isEmpty()) {
                return;
            }
        }

        if (followUp && (intent == ChatParser.Intent.UNKNOWN || intent == ChatParser.Intent.HELLO)) {
            // A stray thought is not a command.
            LISTENING.remove(player.getUUID());
            return;
        }
        // A name mentioned mid-sentence with nothing understood was not talk
        // aimed at the vessel.
        if (intent == ChatParser.Intent.UNKNOWN && match != null && !match.leading()) {
            return;
        }

        // A greeting opens a fresh 600-tick window for exactly the vessels just addressed,
        // replacing any earlier window.
        if (intent == ChatParser.Intent.HELLO) {
            List<UUID> ids = new ArrayList<>();
            addressed.forEach(v -> ids.add(v.getUUID()));
            LISTENING.put(player.getUUID(), new Listening(ids, now + LISTEN_TICKS));
        } else {
            // Anything but a greeting closes the floor.
            LISTENING.remove(player.getUUID());
        }

        // Each addressed vessel answers on its own, so addressing everyone yields one reply per
        // vessel.
        for (AnimatedVessel vessel : addressed) {
            answer(player, vessel, intent);
        }
    }

    private static void answer(ServerPlayer player, AnimatedVessel vessel, ChatParser.Intent intent) {
        // A dormant vessel only reports that it is dormant, in gray italics, and acts on nothing.
        if (vessel.isDormant()) {
            player.sendSystemMessage(Component.translatable("chat.animated_vessels.dormant", vessel.getName())
                    .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
            return;
        }
        // Greetings, thanks, status and unknown work for any vessel; every other intent needs a
        // book-led vessel, and the rest get the rod_only reply.
        boolean bookLed = vessel.getCommandStyle() == CommandStyle.BOOK;

        switch (intent) {
            // The number is the size of the pool: hello picks one of keys hello.1 to hello.6.
            case HELLO -> say(player, vessel, pick(vessel, "hello", 6));
            case THANKS -> say(player, vessel, pick(vessel, "thanks", 4));
            case STATUS -> say(player, vessel, Component.translatable("chat.animated_vessels.status",
                    vessel.describeDoing(),
                    Math.round(vessel.getHealth()), Math.round(vessel.getMaxHealth())));
            case UNKNOWN -> say(player, vessel,
                    Component.translatable("chat.animated_vessels.unknown", whatICanDo(vessel)));
            default -> {
                if (!bookLed) {
                    say(player, vessel, Component.translatable("chat.animated_vessels.rod_only"));
                    return;
                }
                obey(player, vessel, intent);
            }
        }
    }

    private static void obey(ServerPlayer player, AnimatedVessel vessel, ChatParser.Intent intent) {
        switch (intent) {
            case FOLLOW -> {
                vessel.setFollowing(true);
                say(player, vessel, pick(vessel, "follow", 4));
            }
            case STAY -> {
                vessel.setFollowing(false);
                say(player, vessel, pick(vessel, "stay", 4));
            }
            case STOP -> {
                // With no order and no target there is nothing to stop, so the vessel answers with
                // an idle line instead.
                if (vessel.hasOrder() || vessel.getTarget() != null) {
                    vessel.stopOrder();
                    vessel.setTarget(null);
                    say(player, vessel, pick(vessel, "stop", 4));
                } else {
                    say(player, vessel, pick(vessel, "idle", 3));
                }
            }
            case UNLOAD -> unload(player, vessel);
            case GO_THERE -> goThere(player, vessel);
            default -> {
                // An intent with no job mapping gets no reply at all.
                TaskKind kind = jobOf(intent);
                if (kind != null) {
                    startJob(player, vessel, kind);
                }
            }
        }
    }

    private static void startJob(ServerPlayer player, AnimatedVessel vessel, TaskKind kind) {
        VesselTask current = vessel.currentTask();
        // Asking for the job already running on repeat gets an "already" reply and does not
        // restart it.
        if (vessel.isOrderRepeating() && current != null && current.kind() == kind) {
            say(player, vessel, pick(vessel, "already", 3));
            return;
        }
        // A non-null component is the reason the job cannot start; it is sent as the refusal.
        Component problem = Orders.problem(vessel, kind, true);
        if (problem != null) {
            cannot(player, vessel, problem);
            return;
        }
        Orders.startJob(vessel, kind);
        // The reply joins a random start line with a gray detail naming the action and the scope
        // from Orders.
        say(player, vessel, pick(vessel, "start", 6)
                .append(" ")
                .append(detail(Component.translatable("chat.animated_vessels.detail",
                        Component.translatable("action.animated_vessels." + kind.id()),
                        Orders.scopeOf(vessel)))));
    }

    private static void unload(ServerPlayer player, AnimatedVessel vessel) {
        // Zero storage slots means there is nothing to unload, so no chest search happens.
        if (vessel.getStorageSlots() == 0) {
            cannot(player, vessel, Component.translatable("chat.animated_vessels.reason.no_storage"));
            return;
        }
        // A chest they are facing is the one they mean; otherwise the nearest.
        BlockPos chest = lookedAtBlock(player, CHEST_REACH);
        // The block being looked at is used only if it is a container; otherwise the nearest
        // container around the player is used.
        if (chest == null || !TaskRules.isContainer(player.level(), chest)) {
            chest = nearestContainer(player);
        }
        if (chest == null) {
            cannot(player, vessel, Component.translatable("chat.animated_vessels.reason.no_chest"));
            return;
        }
        TaskRules.Plan plan = TaskRules.planFor(TaskKind.DEPOSIT, player.level(), chest, vessel);
        // A plan without a task is a refusal; if it also has no problem, the refusal line ends
        // with an empty reason.
        if (plan.task() == null) {
            cannot(player, vessel, plan.problem() != null ? plan.problem() : Component.empty());
            return;
        }
        vessel.giveOrder(plan.task(), false);
        say(player, vessel, pick(vessel, "unload", 3));
    }

    private static void goThere(ServerPlayer player, AnimatedVessel vessel) {
        BlockPos spot = lookedAtBlock(player, LOOK_REACH);
        if (spot == null) {
            cannot(player, vessel, Component.translatable("chat.animated_vessels.reason.no_spot"));
            return;
        }
        TaskRules.Plan plan = TaskRules.planFor(TaskKind.MOVE, player.level(), spot, vessel);
        if (plan.task() == null) {
            cannot(player, vessel, plan.problem() != null ? plan.problem() : Component.empty());
            return;
        }
        vessel.giveOrder(plan.task(), false);
        say(player, vessel, pick(vessel, "go", 3));
    }

    /** The block the player is pointing at, if it is within reach. */
    @Nullable
    private static BlockPos lookedAtBlock(ServerPlayer player, double reach) {
        // The third argument excludes fluids, so the ray passes through water to the block behind
        // it. A miss still comes back as a BlockHitResult, which is why the type is checked.
        HitResult hit = player.pick(reach, 1.0F, false);
        return hit.getType() == HitResult.Type.BLOCK && hit instanceof BlockHitResult bhit
                ? bhit.getBlockPos() : null;
    }

    /** The closest container within five blocks across and three up or down of the player. */
    @Nullable
    private static BlockPos nearestContainer(ServerPlayer player) {
        // The search covers 11 by 7 by 11 positions, 847 in all. Distances are from the player's
        // block, and the strict comparison keeps the first position found on a tie.
        BlockPos centre = player.blockPosition();
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.betweenClosed(centre.offset(-5, -3, -5), centre.offset(5, 3, 5))) {
            if (TaskRules.isContainer(player.level(), pos)) {
                double d = pos.distSqr(centre);
                if (d < bestDist) {
                    bestDist = d;
                    // betweenClosed reuses one mutable position while iterating, so the winner
                    // must be copied before the loop moves it.
                    best = pos.immutable();
                }
            }
        }
        return best;
    }

    @Nullable
    private static TaskKind jobOf(ChatParser.Intent intent) {
        // Only the seven job intents map to a TaskKind; every other intent gives null.
        return switch (intent) {
            case CHOP -> TaskKind.CHOP;
            case FARM -> TaskKind.FARM;
            case SHEAR -> TaskKind.SHEAR;
            case MINE -> TaskKind.MINE;
            case DIG -> TaskKind.DIG;
            case COLLECT -> TaskKind.COLLECT;
            case GUARD -> TaskKind.GUARD;
            default -> null;
        };
    }

    private static Component whatICanDo(AnimatedVessel vessel) {
        if (vessel.getCommandStyle() != CommandStyle.BOOK) {
            return Component.translatable("chat.animated_vessels.can.rod");
        }
        MutableComponent list = Component.translatable("chat.animated_vessels.can.basic");
        // Abilities are listed in this fixed order after the basic line, each only if the vessel
        // can do that kind.
        for (TaskKind kind : new TaskKind[]{TaskKind.CHOP, TaskKind.FARM, TaskKind.SHEAR, TaskKind.MINE,
                TaskKind.DIG, TaskKind.COLLECT, TaskKind.GUARD, TaskKind.DEPOSIT}) {
            if (vessel.canDo(kind)) {
                list.append(", ").append(Component.translatable("chat.animated_vessels.can." + kind.id()));
            }
        }
        return list;
    }

    /** One of a small pool of replies, chosen at random each time. */
    private static MutableComponent pick(AnimatedVessel vessel, String what, int ways) {
        // Example: with ways 4, nextInt gives 0 to 3, so the key ends in .1 to .4, such as
        // chat.animated_vessels.cannot.3.
        return Component.translatable("chat.animated_vessels." + what + "." + (1 + vessel.getRandom().nextInt(ways)));
    }

    private static void cannot(ServerPlayer player, AnimatedVessel vessel, Component reason) {
        say(player, vessel, pick(vessel, "cannot", 4).append(" ").append(reason));
    }

    private static Component detail(Component text) {
        // The text is copied first, so restyling it gray leaves the caller's component unchanged.
        return text.copy().withStyle(ChatFormatting.GRAY);
    }

    private static void say(ServerPlayer player, AnimatedVessel vessel, Component text) {
        // Every line goes only to the speaking player, with the vessel's name in aqua as the first
        // argument.
        player.sendSystemMessage(Component.translatable("chat.animated_vessels.say",
                vessel.getName().copy().withStyle(ChatFormatting.AQUA), text));
    }
}
