// Stand-in for NeoForge's FluidType: a kind of fluid an entity can be in.
package net.neoforged.neoforge.fluids;

public class FluidType {
}
