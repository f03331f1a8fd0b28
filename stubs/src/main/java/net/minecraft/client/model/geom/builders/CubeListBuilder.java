// Stand-in for Minecraft's CubeListBuilder: a part's cubes (only empty pivots are built here).
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }
}
