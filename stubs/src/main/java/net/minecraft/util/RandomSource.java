// Stand-in for Minecraft's RandomSource
package net.minecraft.util;

import java.util.*;

public interface RandomSource {
  static RandomSource create() { return create(System.nanoTime()); }
  static RandomSource create(long seed) {
    Random random = new Random(seed);
    return new RandomSource() {
      public int nextInt(int bound) { return random.nextInt(bound); }
      public long nextLong() { return random.nextLong(); }
      public boolean nextBoolean() { return random.nextBoolean(); }
      public float nextFloat() { return random.nextFloat(); }
      public double nextDouble() { return random.nextDouble(); }
    };
  }

  int nextInt(int bound);
  long nextLong();
  boolean nextBoolean();
  float nextFloat();
  double nextDouble();
  default int nextIntBetweenInclusive(int min, int max) { return min + nextInt(max - min + 1); }
}
