// Stand-in for Minecraft's Direction
package net.minecraft.core;

import java.util.*;
import javax.annotation.*;
import net.minecraft.util.*;

public enum Direction implements StringRepresentable {
  DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

  private final int stepX, stepY, stepZ, data2d;

  Direction(int x, int y, int z, int data2d) { stepX = x; stepY = y; stepZ = z; this.data2d = data2d; }

  public int getStepX() { return stepX; }
  public int getStepY() { return stepY; }
  public int getStepZ() { return stepZ; }
  public Direction getOpposite() { return values()[ordinal() ^ 1]; }
  public float toYRot() { return (data2d & 3) * 90; }
  public static Direction fromYRot(double yRot) { return new Direction[]{SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }
  public String getName() { return name().toLowerCase(); }
  public String getSerializedName() { return getName(); }
  @Nullable public static Direction byName(@Nullable String name) {
    return Arrays.stream(values()).filter(d -> d.getName().equals(name)).findFirst().orElse(null);
  }
}
