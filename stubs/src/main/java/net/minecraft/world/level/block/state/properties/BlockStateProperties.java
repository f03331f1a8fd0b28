// Stand-in for Minecraft's BlockStateProperties
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.*;

public class BlockStateProperties {
  public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing", d -> d != Direction.UP && d != Direction.DOWN);
  public static final IntegerProperty AGE_7 = IntegerProperty.create("age", 0, 7);
}
