// Stand-in for Minecraft's PartDefinition
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.*;

public class PartDefinition {
  private final PartPose pose;
  private final Map<String, PartDefinition> children = new LinkedHashMap<>();

  PartDefinition(PartPose pose) {
    this.pose = pose;
  }

  public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
    PartDefinition child = new PartDefinition(pose);
    children.put(name, child);
    return child;
  }

  public ModelPart bake(int textureWidth, int textureHeight) {
    Map<String, ModelPart> baked = new LinkedHashMap<>();
    children.forEach((name, child) -> baked.put(name, child.bake(textureWidth, textureHeight)));
    ModelPart part = new ModelPart(List.of(), baked);
    part.loadPose(pose);
    return part;
  }
}
