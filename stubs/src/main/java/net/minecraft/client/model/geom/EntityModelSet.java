// Stand-in for Minecraft's EntityModelSet
package net.minecraft.client.model.geom;

import java.util.*;
import net.minecraft.client.model.geom.builders.*;

public class EntityModelSet {
  private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

  public void register(ModelLayerLocation layer, LayerDefinition definition) {
    roots.put(layer, definition);
  }

  public ModelPart bakeLayer(ModelLayerLocation layer) {
    LayerDefinition definition = roots.get(layer);
    if (definition == null) {
      throw new IllegalArgumentException("No model for layer " + layer);
    }
    return definition.bakeRoot();
  }
}
