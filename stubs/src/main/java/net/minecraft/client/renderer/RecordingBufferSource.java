// Stand-in's own recorder (no Minecraft counterpart)
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.renderer.texture.*;

public class RecordingBufferSource implements MultiBufferSource {
  private final Map<RenderType, Recorder> buffers = new LinkedHashMap<>();
  private final List<String> items = new ArrayList<>();

  @Override
  public VertexConsumer getBuffer(RenderType renderType) {
    return buffers.computeIfAbsent(renderType, type -> {
      if (TextureAtlas.of(type.texture) == null) {
        GuiGraphics.requireTexture(type.texture);
      }
      return new Recorder(TextureAtlas.of(type.texture));
    });
  }

  public void item(String description) {
    items.add(description);
  }

  public List<String> lines() {
    List<String> lines = new ArrayList<>();
    buffers.forEach((type, recorder) -> {
      if (recorder.vertices > 0) {
        lines.add(type + ": " + recorder.vertices + " vertices"
            + (recorder.bySprite.isEmpty() ? "" : " " + recorder.bySprite));
      }
    });
    items.forEach(item -> lines.add("item " + item));
    return lines;
  }

  private static final class Recorder implements VertexConsumer {
    private final TextureAtlas atlas;
    private final Map<String, Integer> bySprite = new TreeMap<>();
    private int vertices;

    Recorder(TextureAtlas atlas) {
      this.atlas = atlas;
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
      vertices++;
      return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
      return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
      if (atlas != null) {
        bySprite.merge(String.valueOf(atlas.nameAt(u, v)), 1, Integer::sum);
      }
      return this;
    }

    @Override
    public VertexConsumer setUv1(int u, int v) {
      return this;
    }

    @Override
    public VertexConsumer setUv2(int u, int v) {
      return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
      return this;
    }
  }
}
