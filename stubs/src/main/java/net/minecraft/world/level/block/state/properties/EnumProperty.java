// Stand-in for Minecraft's EnumProperty
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import net.minecraft.util.*;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
  protected EnumProperty(String name, List<T> values) {
    super(name, values);
  }

  public String getName(T value) {
    return value.getSerializedName();
  }
}
