// Stand-in for Minecraft's DefaultedRegistry: a registry that answers its default entry (air, pig) for unknown ids.
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {
}
