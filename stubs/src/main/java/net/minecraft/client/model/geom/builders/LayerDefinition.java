// Stand-in for Minecraft's LayerDefinition
package net.minecraft.client.model.geom.builders;

/**
 * Texture width and height are discarded.
 */
public record LayerDefinition(MeshDefinition mesh) {
  public static LayerDefinition create(MeshDefinition mesh, int textureWidth, int textureHeight) {
    return new LayerDefinition(mesh);
  }
}
