// Stand-in for Minecraft's ClientGamePacketListener
package net.minecraft.network.protocol.game;

import net.minecraft.network.*;

public interface ClientGamePacketListener extends PacketListener {
}
