// Stand-in for NeoForge's EntityRenderersEvent
package net.neoforged.neoforge.client.event;

import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

/**
 * Registrations go straight into maps on the Minecraft instance when called, unlike NeoForge,
 * which passes them to Minecraft's renderer and layer registries.
 */
public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
  public static class RegisterLayerDefinitions extends EntityRenderersEvent {
    public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
      Minecraft.getInstance().layers.put(layer, supplier.get());
    }
  }

  public static class RegisterRenderers extends EntityRenderersEvent {
    public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType,
                               EntityRendererProvider<T> provider) {
      Minecraft.getInstance().renderers.put(entityType, provider);
    }

    public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type,
                                    BlockEntityRendererProvider<T> provider) {
      Minecraft.getInstance().renderers.put(type, provider);
    }
  }
}
