// Stand-in for Minecraft's TooltipFlag
package net.minecraft.world.item;

public interface TooltipFlag {
  boolean isAdvanced();

  /**
   * Lacks Minecraft's ADVANCED constant and isCreative.
   */
  record Default(boolean advanced, boolean creative) implements TooltipFlag {
    public static final TooltipFlag.Default NORMAL = new TooltipFlag.Default(false, false);

    public boolean isAdvanced() { return advanced; }
  }
}
