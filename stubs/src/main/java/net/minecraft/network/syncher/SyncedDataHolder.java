// Stand-in for Minecraft's SyncedDataHolder
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
}
