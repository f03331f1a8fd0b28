// Stand-in for Minecraft's TooltipFlag: whether tooltips are advanced (F3+H) or shown in creative.
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean isAdvanced();

    boolean isCreative();

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
        public static final TooltipFlag.Default NORMAL = new TooltipFlag.Default(false, false);

        public boolean isAdvanced() { return advanced; }

        public boolean isCreative() { return creative; }
    }
}
