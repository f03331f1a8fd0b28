// Stand-in for Minecraft's RenderType
package net.minecraft.client.renderer;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.resources.*;

public final class RenderType {
  private static final Map<ResourceLocation, RenderType> ENTITY_CUTOUT_NO_CULL = new ConcurrentHashMap<>();

  final String name;
  final ResourceLocation texture;

  private RenderType(String name, ResourceLocation texture) {
    this.name = name;
    this.texture = texture;
  }

  public static RenderType entityCutoutNoCull(ResourceLocation texture) {
    return ENTITY_CUTOUT_NO_CULL.computeIfAbsent(texture, t -> new RenderType("entity_cutout_no_cull", t));
  }

  @Override
  public String toString() {
    return name + "(" + texture + ")";
  }
}
