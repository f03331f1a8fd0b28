// Stand-in for Minecraft's TextureAtlasSprite
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.*;

public class TextureAtlasSprite {
  private final ResourceLocation atlasLocation;
  private final float u0, v0, u1, v1;

  TextureAtlasSprite(ResourceLocation atlasLocation, float u0, float v0, float u1, float v1) {
    this.atlasLocation = atlasLocation;
    this.u0 = u0;
    this.v0 = v0;
    this.u1 = u1;
    this.v1 = v1;
  }

  public float getU(float fraction) {
    return u0 + (u1 - u0) * fraction;
  }

  public float getV(float fraction) {
    return v0 + (v1 - v0) * fraction;
  }
}
