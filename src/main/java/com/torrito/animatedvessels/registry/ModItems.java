/*
 * Registers every item of the mod on one deferred item register. Block items wrap the blocks from
 * ModBlocks, and single items get fixed stack sizes. Power cores and part items are registered in
 * loops, one per enum constant, and stored in EnumMaps that core and partItem resolve. The
 * captured soul names the empty soul jar as its craft remainder, so SOUL_JAR must be registered
 * before it. Static fields initialise top to bottom, so ITEMS must stay declared above every field
 * that registers through it.
 */
package com.torrito.animatedvessels.registry;

import com.torrito.animatedvessels.item.CapturedSoulItem;
import com.torrito.animatedvessels.item.CommandBookItem;
import com.torrito.animatedvessels.item.CommandRodItem;
import com.torrito.animatedvessels.item.GuideBookItem;
import com.torrito.animatedvessels.item.PowerCoreItem;
import com.torrito.animatedvessels.item.SoulJarItem;
import com.torrito.animatedvessels.item.VesselKitItem;
import com.torrito.animatedvessels.item.VesselPartItem;
import com.torrito.animatedvessels.item.WakingSparkItem;
import com.torrito.animatedvessels.part.PartType;
import com.torrito.animatedvessels.power.CoreType;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** All items registered by the mod. */
public final class ModItems {

    /**
     * Creates items under the "animated_vessels" namespace and must be initialised before any
     * register call below.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("animated_vessels");

    /** Block item for the assembly stand. */
    public static final DeferredItem<BlockItem> ASSEMBLY_STAND =
            ITEMS.registerSimpleBlockItem("assembly_stand", ModBlocks.ASSEMBLY_STAND);

    /** Block item for the first vessel workbench. */
    public static final DeferredItem<BlockItem> VESSEL_WORKBENCH_1 =
            ITEMS.registerSimpleBlockItem("vessel_workbench_1", ModBlocks.VESSEL_WORKBENCH_1);

    /** Block item for the second vessel workbench. */
    public static final DeferredItem<BlockItem> VESSEL_WORKBENCH_2 =
            ITEMS.registerSimpleBlockItem("vessel_workbench_2", ModBlocks.VESSEL_WORKBENCH_2);

    /** Block item for the third vessel workbench. */
    public static final DeferredItem<BlockItem> VESSEL_WORKBENCH_3 =
            ITEMS.registerSimpleBlockItem("vessel_workbench_3", ModBlocks.VESSEL_WORKBENCH_3);

    /** The waking spark. */
    public static final DeferredItem<WakingSparkItem> WAKING_SPARK =
            ITEMS.register("waking_spark", () -> new WakingSparkItem(new Item.Properties()));

    /** Empty jar for capturing a soul. */
    public static final DeferredItem<SoulJarItem> SOUL_JAR =
            ITEMS.register("soul_jar", () -> new SoulJarItem(new Item.Properties().stacksTo(16)));

    /** A jar holding a captured soul; crafting with it leaves the empty jar behind. */
    public static final DeferredItem<CapturedSoulItem> CAPTURED_SOUL =
            ITEMS.register("captured_soul", () -> new CapturedSoulItem(new Item.Properties()
                    .stacksTo(1).craftRemainder(SOUL_JAR.get())));

    /** Power cores by type. */
    public static final Map<CoreType, DeferredItem<PowerCoreItem>> CORES = registerCores();

    /**
     * Runs during static initialisation. If CORES were declared above ITEMS, ITEMS would still be
     * null and this would throw.
     */
    private static Map<CoreType, DeferredItem<PowerCoreItem>> registerCores() {
        // An EnumMap keys by ordinal and keeps enum order when iterated.
        Map<CoreType, DeferredItem<PowerCoreItem>> cores = new EnumMap<>(CoreType.class);
        for (CoreType type : CoreType.values()) {
            // Each core's id() becomes its registry name. A name used twice across cores, parts or
            // fixed items makes register throw, so ids must be distinct.
            cores.put(type, ITEMS.register(type.id(),
                    () -> new PowerCoreItem(type, new Item.Properties().stacksTo(1))));
        }
        // Holds one entry per CoreType, so lookups by any constant find a holder.
        return cores;
    }

    /**
     * Resolves the holder, which only succeeds after the item registry event has run.
     */
    public static PowerCoreItem core(CoreType type) {
        return CORES.get(type).get();
    }

    /**
     * Rods, books and guides stack to 1, so each stack holds its own component data.
     */
    public static final DeferredItem<CommandRodItem> COMMAND_ROD =
            ITEMS.register("command_rod", () -> new CommandRodItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<CommandBookItem> COMMAND_BOOK =
            ITEMS.register("command_book", () -> new CommandBookItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<GuideBookItem> GUIDE_BOOK =
            ITEMS.register("guide_book", () -> new GuideBookItem(new Item.Properties().stacksTo(1)));

    /**
     * Kits use default stacking. VesselKitItem.create builds the stacks shown in the material tab.
     */
    public static final DeferredItem<VesselKitItem> VESSEL_KIT =
            ITEMS.register("vessel_kit", () -> new VesselKitItem(new Item.Properties()));

    /** Part items, one per part type. */
    public static final Map<PartType, DeferredItem<VesselPartItem>> PARTS = registerParts();

    /**
     * Same pattern as registerCores; it also depends on ITEMS being initialised earlier.
     */
    private static Map<PartType, DeferredItem<VesselPartItem>> registerParts() {
        Map<PartType, DeferredItem<VesselPartItem>> parts = new EnumMap<>(PartType.class);
        for (PartType type : PartType.values()) {
            // Part ids share the item namespace with core ids and fixed names, so a collision
            // makes registration throw.
            parts.put(type, ITEMS.register(type.id(),
                    () -> new VesselPartItem(type, new Item.Properties().stacksTo(1))));
        }
        // One holder per PartType.
        return parts;
    }

    /**
     * Like core, valid only after the item registry event.
     */
    public static VesselPartItem partItem(PartType type) {
        return PARTS.get(type).get();
    }

    /**
     * Never instantiated; only static registrations.
     */
    private ModItems() {}
}
