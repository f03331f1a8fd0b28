// Stand-in for Minecraft's TextureAtlas
package net.minecraft.client.renderer.texture;

import java.util.*;
import net.minecraft.resources.*;

/**
 * Gives each sprite name the next cell of a 64 by 64 grid on first request, rather than stitching
 * loaded images.
 */
public class TextureAtlas {
  private static final int CELLS = 64;
  private static final float SIZE = 1.0F / CELLS, PADDING = SIZE / 64;
  private static final Map<ResourceLocation, TextureAtlas> ATLASES = new HashMap<>();

  private final List<ResourceLocation> names = new ArrayList<>();

  public static synchronized TextureAtlas create(ResourceLocation location) {
    return ATLASES.computeIfAbsent(location, l -> new TextureAtlas());
  }

  public static synchronized TextureAtlas of(ResourceLocation location) {
    return ATLASES.get(location);
  }

  public synchronized TextureAtlasSprite getSprite(ResourceLocation name) {
    int cell = names.indexOf(name);
    if (cell < 0) {
      cell = names.size();
      names.add(name);
    }
    float u = cell % CELLS * SIZE, v = cell / CELLS % CELLS * SIZE;
    return new TextureAtlasSprite(u + PADDING, v + PADDING, u + SIZE - PADDING, v + SIZE - PADDING);
  }

  public synchronized ResourceLocation nameAt(float u, float v) {
    int cell = Math.min(CELLS - 1, (int) (v * CELLS)) * CELLS + Math.min(CELLS - 1, (int) (u * CELLS));
    return cell < names.size() ? names.get(cell) : null;
  }
}
