// Stand-in for NeoForge's FluidType
package net.neoforged.neoforge.fluids;

public class FluidType {
}
