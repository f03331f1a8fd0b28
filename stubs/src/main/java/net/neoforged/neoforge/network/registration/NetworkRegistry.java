// Stand-in for NeoForge's NetworkRegistry
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.concurrent.*;
import io.netty.buffer.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.server.*;

public final class NetworkRegistry {
  private record ToServer<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}

  private static final Map<ResourceLocation, ToServer<?>> TO_SERVER = new HashMap<>();

  static <T extends CustomPacketPayload> void registerToServer(CustomPacketPayload.Type<T> type,
      StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    if (TO_SERVER.putIfAbsent(type.id(), new ToServer<>(codec, handler)) != null) {
      throw new IllegalStateException("Payload " + type.id() + " registered twice");
    }
  }

  public static void sendToServer(CustomPacketPayload payload) {
    ToServer<?> entry = TO_SERVER.get(payload.type().id());
    if (entry == null) {
      throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to the server");
    }
    deliver(entry, payload);
  }

  @SuppressWarnings("unchecked")
  private static <T extends CustomPacketPayload> void deliver(ToServer<T> entry, CustomPacketPayload payload) {
    MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
    RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
    entry.codec().encode(buf, (T) payload);
    T received = entry.codec().decode(buf);
    // Always uses the first listed player, and enqueueWork runs the task at once on the calling
    // thread; NeoForge gives the sending connection's player and schedules the work on the main
    // thread.
    Player player = server.getPlayerList().getPlayers().get(0);
    entry.handler().handle(received, new IPayloadContext() {
      @Override
      public Player player() {
        return player;
      }

      @Override
      public CompletableFuture<Void> enqueueWork(Runnable task) {
        task.run();
        return CompletableFuture.completedFuture(null);
      }
    });
  }
}
