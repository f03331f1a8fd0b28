// Stand-in for NeoForge's ItemAbility
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.concurrent.*;

public final class ItemAbility {
  private static final Map<String, ItemAbility> BY_NAME = new ConcurrentHashMap<>();

  private final String name;

  private ItemAbility(String name) { this.name = name; }

  public static ItemAbility get(String name) { return BY_NAME.computeIfAbsent(name, ItemAbility::new); }

  public String name() { return name; }

  @Override
  public String toString() { return "ItemAbility[" + name + "]"; }
}
