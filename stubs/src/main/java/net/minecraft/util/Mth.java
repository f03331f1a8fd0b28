// Stand-in for Minecraft's Mth
package net.minecraft.util;

public final class Mth {
  public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
  public static float lerp(float t, float a, float b) { return a + t * (b - a); }
  public static float wrapDegrees(float deg) { float d = deg % 360.0F; if (d >= 180.0F) d -= 360.0F; if (d < -180.0F) d += 360.0F; return d; }
  public static float rotLerp(float t, float a, float b) { return a + t * wrapDegrees(b - a); }
  private Mth() {}
}
