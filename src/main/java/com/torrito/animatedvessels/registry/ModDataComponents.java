/*
 * Registers the item data components that carry the mod's per-stack state. These cover part data,
 * command rod and book data, soul, power core and arm tool data. Each component pairs a codec for
 * saving with a stream codec for sending the data over the network. The holders are what item code
 * uses to read and write components on stacks. A holder can only be resolved after this register
 * has been attached to the mod event bus and its registry event has run.
 */
package com.torrito.animatedvessels.registry;

import com.torrito.animatedvessels.item.BookData;
import com.torrito.animatedvessels.item.RodData;
import com.torrito.animatedvessels.part.ArmTool;
import com.torrito.animatedvessels.part.PartData;
import com.torrito.animatedvessels.power.CoreData;
import com.torrito.animatedvessels.power.SoulData;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Data components the mod uses. */
public final class ModDataComponents {

    /**
     * The data-components variant supplies registerComponentType, which takes a builder operator;
     * persistent sets the save codec and networkSynchronized sets the network codec.
     */
    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "animated_vessels");

    /** The data stored on a part item. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<PartData>> PART_DATA =
            DATA_COMPONENTS.registerComponentType("part_data",
                    builder -> builder.persistent(PartData.CODEC).networkSynchronized(PartData.STREAM_CODEC));

    /** The data stored on a command rod. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<RodData>> ROD_DATA =
            DATA_COMPONENTS.registerComponentType("rod_data",
                    builder -> builder.persistent(RodData.CODEC).networkSynchronized(RodData.STREAM_CODEC));

    /** The data stored in a command book. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<BookData>> BOOK_DATA =
            DATA_COMPONENTS.registerComponentType("book_data",
                    builder -> builder.persistent(BookData.CODEC).networkSynchronized(BookData.STREAM_CODEC));

    /** Soul data. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<SoulData>> SOUL_DATA =
            DATA_COMPONENTS.registerComponentType("soul_data",
                    builder -> builder.persistent(SoulData.CODEC).networkSynchronized(SoulData.STREAM_CODEC));

    /** The data stored on a power core. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<CoreData>> CORE_DATA =
            DATA_COMPONENTS.registerComponentType("core_data",
                    builder -> builder.persistent(CoreData.CODEC).networkSynchronized(CoreData.STREAM_CODEC));

    /** The tool an arm holds. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ArmTool>> ARM_TOOL =
            DATA_COMPONENTS.registerComponentType("arm_tool",
                    builder -> builder.persistent(ArmTool.CODEC).networkSynchronized(ArmTool.STREAM_CODEC));

    /**
     * Never instantiated; only static registrations.
     */
    private ModDataComponents() {}
}
