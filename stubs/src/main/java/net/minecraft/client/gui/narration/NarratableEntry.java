// Stand-in for Minecraft's NarratableEntry: marks what the narrator can read (narration is not modelled).
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
