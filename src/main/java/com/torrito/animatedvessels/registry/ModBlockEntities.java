/*
 * Declares the mod's block-entity types through a deferred register under the "animated_vessels"
 * namespace. The one type, the assembly stand, ties AssemblyStandBlockEntity's constructor to the
 * block held in ModBlocks. Entries are only created once BLOCK_ENTITY_TYPES is attached to the mod
 * event bus.
 */
package com.torrito.animatedvessels.registry;

import com.torrito.animatedvessels.block.AssemblyStandBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** All block-entity types registered by the mod. */
public final class ModBlockEntities {

    /**
     * Block-entity types are created in the registry event, which runs after blocks exist, so the
     * suppliers below may call get() on block holders.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "animated_vessels");

    /**
     * The block entity is only valid on the listed block; build(null) gives no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AssemblyStandBlockEntity>> ASSEMBLY_STAND =
            BLOCK_ENTITY_TYPES.register("assembly_stand",
                    () -> BlockEntityType.Builder
                            .of(AssemblyStandBlockEntity::new, ModBlocks.ASSEMBLY_STAND.get())
                            .build(null));

    /**
     * Never instantiated; the class only holds static registrations.
     */
    private ModBlockEntities() {}
}
