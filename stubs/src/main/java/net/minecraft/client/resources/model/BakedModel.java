// Stand-in for Minecraft's BakedModel
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.*;

public interface BakedModel {
  TextureAtlasSprite getParticleIcon();
}
