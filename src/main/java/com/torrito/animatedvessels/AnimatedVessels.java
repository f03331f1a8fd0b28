/*
 * Sets the mod up when the loader constructs it. The deferred registers join the mod bus. Mod-bus
 * listeners then add the vessel's attributes and the naming payload, and game-bus listeners send
 * server chat and server ticks to the vessel chat handler. The id helper builds resource locations
 * in the mod's namespace.
 */
package com.torrito.animatedvessels;

import com.torrito.animatedvessels.chat.VesselChat;
import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.network.NameVesselPayload;
import com.torrito.animatedvessels.registry.ModBlockEntities;
import com.torrito.animatedvessels.registry.ModBlocks;
import com.torrito.animatedvessels.registry.ModCreativeTabs;
import com.torrito.animatedvessels.registry.ModDataComponents;
import com.torrito.animatedvessels.registry.ModEntities;
import com.torrito.animatedvessels.registry.ModItems;
import com.torrito.animatedvessels.registry.ModMenus;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * The mod's entry point: registers every deferred register on the mod bus,
 * the vessel's attributes, the naming payload, and the chat listeners that
 * let owners talk to their vessels.
 */
@Mod(AnimatedVessels.MOD_ID)
public class AnimatedVessels {
    /** The mod id, also the namespace of everything the mod registers. */
    public static final String MOD_ID = "animated_vessels";

    /** Version of the mod's network protocol. */
    private static final String NETWORK_VERSION = "1";

    /**
     * The loader passes in the mod's own event bus, and each register must join it here so that
     * its entries are added when the registry events fire.
     */
    public AnimatedVessels(IEventBus modEventBus, ModContainer container) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        // Attribute creation and payload registration are mod-bus events, so their listeners go on
        // the bus passed in.
        modEventBus.addListener(EntityAttributeCreationEvent.class, AnimatedVessels::registerAttributes);
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, AnimatedVessels::registerPayloads);

        // Chat and server ticks are game events, so they go on the NeoForge bus instead.
        NeoForge.EVENT_BUS.addListener(ServerChatEvent.class, VesselChat::onServerChat);
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, VesselChat::onServerTick);
    }

    /** A resource location in the mod's namespace. */
    public static ResourceLocation id(String path) {
        // For example, id("animated_vessel") gives animated_vessels:animated_vessel, the key the
        // model layer uses.
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    private static void registerAttributes(EntityAttributeCreationEvent event) {
        // The vessel type needs its attribute map before any vessel can be created, so the builder
        // is built once here.
        event.put(ModEntities.ANIMATED_VESSEL.get(), AnimatedVessel.createAttributes().build());
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Client and server exchange this version on connecting and must agree on it.
        PayloadRegistrar registrar = event.registrar(NETWORK_VERSION);
        // The naming packet only travels from client to server, where handle takes it.
        registrar.playToServer(NameVesselPayload.TYPE, NameVesselPayload.STREAM_CODEC, NameVesselPayload::handle);
    }
}
