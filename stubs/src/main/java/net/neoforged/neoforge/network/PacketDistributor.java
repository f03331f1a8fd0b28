// Stand-in for NeoForge's PacketDistributor
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {
  /**
   * Hands payloads to NetworkRegistry in-process, not over the connection.
   */
  public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
    NetworkRegistry.sendToServer(payload);
    for (CustomPacketPayload more : payloads) {
      NetworkRegistry.sendToServer(more);
    }
  }
}
