/*
 * Registers the single animated vessel entity type with its hitbox, eye height and client tracking
 * range. Instances are built through AnimatedVessel's constructor when the type is spawned.
 */
package com.torrito.animatedvessels.registry;

import com.torrito.animatedvessels.entity.AnimatedVessel;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** All entity types registered by the mod. */
public final class ModEntities {

    /**
     * Entity types are created in this register's event, under the "animated_vessels" namespace.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "animated_vessels");

    /**
     * The hitbox is 0.6 wide and 1.45 tall, with eyes at 1.2, so eyes sit 0.25 below the top. MISC
     * keeps it out of natural mob spawning. A tracking range of 10 chunks means 160 blocks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AnimatedVessel>> ANIMATED_VESSEL =
            ENTITY_TYPES.register("animated_vessel",
                    () -> EntityType.Builder.of(AnimatedVessel::new, MobCategory.MISC)
                            .sized(0.6F, 1.45F)
                            .eyeHeight(1.2F)
                            .clientTrackingRange(10)
                            .build("animated_vessels:animated_vessel"));

    /**
     * Never instantiated; only static registrations.
     */
    private ModEntities() {}
}
