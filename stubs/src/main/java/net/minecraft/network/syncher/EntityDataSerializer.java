// Stand-in for Minecraft's EntityDataSerializer: how a synched value is copied (one process, no wire).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    T copy(T value);
}
