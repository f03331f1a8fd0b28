// Stand-in for Minecraft's TextureAtlasSprite
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(float u0, float v0, float u1, float v1) {
  public float getU(float fraction) {
    return u0 + (u1 - u0) * fraction;
  }

  public float getV(float fraction) {
    return v0 + (v1 - v0) * fraction;
  }
}
