// Stand-in for Minecraft's SoundEvents
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class SoundEvents {
  public static final SoundEvent AMETHYST_BLOCK_CHIME = register("block.amethyst_block.chime");
  public static final SoundEvent BEACON_ACTIVATE = register("block.beacon.activate");
  public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty");
  public static final SoundEvent EXPERIENCE_ORB_PICKUP = register("entity.experience_orb.pickup");
  public static final SoundEvent ITEM_FRAME_REMOVE_ITEM = register("entity.item_frame.remove_item");
  public static final SoundEvent ITEM_PICKUP = register("entity.item.pickup");
  public static final SoundEvent WOOD_HIT = register("block.wood.hit");
  public static final SoundEvent ITEM_FRAME_ADD_ITEM = register("entity.item_frame.add_item");

  private static SoundEvent register(String name) {
    ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
    return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
  }
  private SoundEvents() {}
}
