/*
 * Hooks the mod's client-only registrations onto the mod event bus. The constructor runs only on
 * the client distribution and subscribes four listeners; the loader fires each registration event
 * later, so nothing here runs before then. The listeners register the vessel model layer, the
 * entity and block-entity renderers, the three menu screens, and one shared item tint handler.
 */
package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.part.PartType;
import com.torrito.animatedvessels.registry.ModBlockEntities;
import com.torrito.animatedvessels.registry.ModEntities;
import com.torrito.animatedvessels.registry.ModItems;
import com.torrito.animatedvessels.registry.ModMenus;

import net.minecraft.world.level.ItemLike;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/** Client-side setup: model and renderer registrations, screen bindings, tints. */
@Mod(value = "animated_vessels", dist = Dist.CLIENT)
public class AnimatedVesselsClient {

    public AnimatedVesselsClient(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::registerLayerDefinitions);
        modEventBus.addListener(this::registerRenderers);
        modEventBus.addListener(this::registerScreens);
        modEventBus.addListener(this::registerItemColors);
    }

    private void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(VesselModel.LAYER, VesselModel::createBodyLayer);
    }

    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.ANIMATED_VESSEL.get(), VesselRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.ASSEMBLY_STAND.get(), AssemblyStandRenderer::new);
    }

    private void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.VESSEL_WORKBENCH.get(), VesselWorkbenchScreen::new);
        event.register(ModMenus.COMMAND_BOOK.get(), CommandBookScreen::new);
        event.register(ModMenus.VESSEL_STORAGE.get(), VesselStorageScreen::new);
    }

    private void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // The array holds one item per part type plus one trailing slot for the vessel kit; with,
        // for example, 5 part types the parts fill indices 0 to 4 and the kit lands at index 5.
        var parts = new ItemLike[PartType.values().length + 1];
        for (int i = 0; i < PartType.values().length; i++) {
            parts[i] = ModItems.partItem(PartType.values()[i]);
        }
        parts[PartType.values().length] = ModItems.VESSEL_KIT.get();
        // A single PartItemColor instance is registered for every part item and the kit together,
        // so one handler tints them all.
        event.register(new PartItemColor(), parts);
    }
}
