// Stand-in for Minecraft's Pose: the body pose an entity's dimensions depend on.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, CROUCHING, DYING
}
