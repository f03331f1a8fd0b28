// Stand-in for Minecraft's EntityRendererProvider
package net.minecraft.client.renderer.entity;

import net.minecraft.client.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.*;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
  EntityRenderer<T> create(Context context);

  class Context {
    public ModelPart bakeLayer(ModelLayerLocation layer) {
      return Minecraft.getInstance().layers.get(layer).mesh().getRoot().bake();
    }
  }
}
