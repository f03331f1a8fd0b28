// Stand-in for Minecraft's BlockRenderDispatcher
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.block.state.*;

public class BlockRenderDispatcher {
  public BakedModel getBlockModel(BlockState state) {
    ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
    // The sprite here is always the block atlas entry block/<block path>, while Minecraft reads it
    // from the block's model.
    return () -> TextureAtlas.create(InventoryMenu.BLOCK_ATLAS).getSprite(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath()));
  }
}
