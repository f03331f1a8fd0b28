// Stand-in for Minecraft's BlockPos
package net.minecraft.core;

import java.util.*;
import com.mojang.serialization.*;
import io.netty.buffer.*;
import net.minecraft.network.codec.*;

public class BlockPos extends Vec3i {
  public static final BlockPos ZERO = new BlockPos(0, 0, 0);
  public static final Codec<BlockPos> CODEC = Codec.INT.listOf().comapFlatMap(
      l -> l.size() == 3 ? DataResult.success(new BlockPos(l.get(0), l.get(1), l.get(2)))
          : DataResult.error(() -> "BlockPos needs 3 ints: " + l),
      p -> List.of(p.getX(), p.getY(), p.getZ()));
  public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = ByteBufCodecs.LONG.map(BlockPos::of, BlockPos::asLong);

  public BlockPos(int x, int y, int z) { super(x, y, z); }

  public static BlockPos of(long packed) {
    return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
  }
  public static long asLong(int x, int y, int z) { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL; }
  public long asLong() { return asLong(getX(), getY(), getZ()); }
  public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

  public BlockPos offset(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
  public BlockPos relative(Direction d) { return offset(d.getStepX(), d.getStepY(), d.getStepZ()); }
  public BlockPos above() { return offset(0, 1, 0); }
  public BlockPos below() { return offset(0, -1, 0); }
  public BlockPos immutable() { return this; }

  /**
   * The game returns a lazy iterable that reuses one mutable position, so callers must call
   * immutable() to keep one; this stub builds a list of separate positions up front, in y, then z,
   * then x order.
   */
  public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
    int x0 = Math.min(a.getX(), b.getX()), y0 = Math.min(a.getY(), b.getY()), z0 = Math.min(a.getZ(), b.getZ());
    int x1 = Math.max(a.getX(), b.getX()), y1 = Math.max(a.getY(), b.getY()), z1 = Math.max(a.getZ(), b.getZ());
    List<BlockPos> all = new ArrayList<>();
    for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) for (int x = x0; x <= x1; x++) all.add(new BlockPos(x, y, z));
    return all;
  }
}
