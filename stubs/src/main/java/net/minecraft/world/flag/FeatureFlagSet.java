// Stand-in for Minecraft's FeatureFlagSet: the set of enabled experimental features (the stand-in has only the default set).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    static final FeatureFlagSet DEFAULT = new FeatureFlagSet();
    private FeatureFlagSet() {}
}
