// Stand-in for Minecraft's Attribute
package net.minecraft.world.entity.ai.attributes;

public abstract class Attribute {
  private final double defaultValue;
  private final String descriptionId;

  protected Attribute(String descriptionId, double defaultValue) {
    this.descriptionId = descriptionId;
    this.defaultValue = defaultValue;
  }

  public double getDefaultValue() {
    return this.defaultValue;
  }

  public double sanitizeValue(double value) {
    return value;
  }

  public String getDescriptionId() {
    return this.descriptionId;
  }
}
