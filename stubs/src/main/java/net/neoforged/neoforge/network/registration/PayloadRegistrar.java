// Stand-in for NeoForge's PayloadRegistrar
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.neoforged.neoforge.network.handling.*;

public class PayloadRegistrar {
  /**
   * The version string is ignored; NeoForge compares it during network negotiation.
   */
  public PayloadRegistrar(String version) {
  }

  public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
      StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
    NetworkRegistry.registerToServer(type, reader, handler);
    return this;
  }
}
