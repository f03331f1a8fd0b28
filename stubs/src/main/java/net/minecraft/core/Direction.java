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
  public Axis getAxis() { return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z; }
  public Direction getOpposite() { return switch (this) { case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST; }; }
  public static Direction from2DDataValue(int value) { return Plane.ORDER_2D[Math.floorMod(value, 4)]; }
  public float toYRot() { return (data2d & 3) * 90; }
  public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
  public String getName() { return name().toLowerCase(); }
  public String getSerializedName() { return getName(); }
  @Nullable public static Direction byName(@Nullable String name) {
    return Arrays.stream(values()).filter(d -> d.getName().equals(name)).findFirst().orElse(null);
  }

  public enum Axis implements StringRepresentable {
    X, Y, Z;
    public String getName() { return name().toLowerCase(); }
    public String getSerializedName() { return getName(); }
  }

  public enum Plane implements Iterable<Direction> {
    HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);
    private static final Direction[] ORDER_2D = {SOUTH, WEST, NORTH, EAST};
    private final List<Direction> faces;
    Plane(Direction... faces) { this.faces = List.of(faces); }
    public Iterator<Direction> iterator() { return faces.iterator(); }
    public boolean test(@Nullable Direction d) { return d != null && faces.contains(d); }
  }
}
