// Stand-in for Minecraft's Packet
package net.minecraft.network.protocol;

import net.minecraft.network.*;

public interface Packet<T extends PacketListener> {
}
