// Stand-in for NeoForge's ItemAbilities
package net.neoforged.neoforge.common;

import java.util.*;

public class ItemAbilities {
  public static final ItemAbility AXE_DIG = ItemAbility.get("axe_dig");
  public static final ItemAbility PICKAXE_DIG = ItemAbility.get("pickaxe_dig");
  public static final ItemAbility SHOVEL_DIG = ItemAbility.get("shovel_dig");
  public static final ItemAbility HOE_DIG = ItemAbility.get("hoe_dig");
  public static final ItemAbility SHEARS_DIG = ItemAbility.get("shears_dig");
  public static final ItemAbility SWORD_SWEEP = ItemAbility.get("sword_sweep");
  public static final ItemAbility SHEARS_HARVEST = ItemAbility.get("shears_harvest");
  public static final ItemAbility HOE_TILL = ItemAbility.get("till");

  /**
   * Axe and shovel sets hold only digging here; NeoForge's also include stripping and scraping for
   * axes and flattening for shovels.
   */
  public static final Set<ItemAbility> DEFAULT_AXE_ACTIONS = Set.of(AXE_DIG);
  public static final Set<ItemAbility> DEFAULT_HOE_ACTIONS = Set.of(HOE_DIG, HOE_TILL);
  public static final Set<ItemAbility> DEFAULT_SHOVEL_ACTIONS = Set.of(SHOVEL_DIG);
  public static final Set<ItemAbility> DEFAULT_PICKAXE_ACTIONS = Set.of(PICKAXE_DIG);
  public static final Set<ItemAbility> DEFAULT_SWORD_ACTIONS = Set.of(SWORD_SWEEP);
  public static final Set<ItemAbility> DEFAULT_SHEARS_ACTIONS = Set.of(SHEARS_DIG, SHEARS_HARVEST);
}
