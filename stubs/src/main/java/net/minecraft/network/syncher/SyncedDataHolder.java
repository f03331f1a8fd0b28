// Stand-in for Minecraft's SyncedDataHolder: what owns a SynchedEntityData (the Entity).
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
}
