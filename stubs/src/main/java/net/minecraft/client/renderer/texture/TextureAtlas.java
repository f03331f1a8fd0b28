// Stand-in for Minecraft's TextureAtlas
package net.minecraft.client.renderer.texture;

import java.util.*;
import javax.annotation.*;
import net.minecraft.resources.*;

public class TextureAtlas {
  private static final int CELLS = 64;
  private static final float PADDING = 1.0F / (CELLS * 64);
  private static final Map<ResourceLocation, TextureAtlas> ATLASES = new HashMap<>();

  private final ResourceLocation location;
  private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();
  private final List<ResourceLocation> names = new ArrayList<>();

  private TextureAtlas(ResourceLocation location) {
    this.location = location;
  }

  public static synchronized TextureAtlas create(ResourceLocation location) {
    return ATLASES.computeIfAbsent(location, TextureAtlas::new);
  }

  @Nullable
  public static synchronized TextureAtlas of(ResourceLocation location) {
    return ATLASES.get(location);
  }

  public synchronized TextureAtlasSprite getSprite(ResourceLocation name) {
    return sprites.computeIfAbsent(name, n -> {
      int cell = names.size();
      names.add(n);
      float size = 1.0F / CELLS;
      float u = cell % CELLS * size;
      float v = cell / CELLS % CELLS * size;
      return new TextureAtlasSprite(location, u + PADDING, v + PADDING, u + size - PADDING, v + size - PADDING);
    });
  }

  @Nullable
  public synchronized ResourceLocation nameAt(float u, float v) {
    int column = Math.min(CELLS - 1, (int) (u * CELLS));
    int row = Math.min(CELLS - 1, (int) (v * CELLS));
    int cell = row * CELLS + column;
    return cell < names.size() ? names.get(cell) : null;
  }
}
