// Stand-in for Minecraft's BlockEntityRenderers
package net.minecraft.client.renderer.blockentity;

import java.util.*;
import net.minecraft.world.level.block.entity.*;

public class BlockEntityRenderers {
  private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

  public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type,
                            BlockEntityRendererProvider<T> provider) {
    PROVIDERS.put(type, provider);
  }

  public static Map<BlockEntityType<?>, BlockEntityRenderer<?>> createEntityRenderers(
      BlockEntityRendererProvider.Context context) {
    Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new LinkedHashMap<>();
    PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    return renderers;
  }
}
