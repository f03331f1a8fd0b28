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
      return new Recorder(TextureAtlas.of(type.texture), new TreeMap<>(), new int[1]);
    });
  }

  public void item(String description) {
    items.add("item " + description);
  }

  public List<String> lines() {
    List<String> lines = new ArrayList<>();
    buffers.forEach((type, recorder) -> {
      if (recorder.vertices[0] > 0) {
        lines.add(type + ": " + recorder.vertices[0] + " vertices"
            + (recorder.bySprite.isEmpty() ? "" : " " + recorder.bySprite));
      }
    });
    lines.addAll(items);
    return lines;
  }

  private record Recorder(TextureAtlas atlas, Map<String, Integer> bySprite, int[] vertices) implements VertexConsumer {
    @Override
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
      vertices[0]++;
      return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
      if (atlas != null) {
        bySprite.merge(String.valueOf(atlas.nameAt(u, v)), 1, Integer::sum);
      }
      return this;
    }
  }
}
