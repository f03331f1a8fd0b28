/*
 * Registers two creative tabs whose contents are filled lazily when the game rebuilds tab
 * displays. The main tab lists the mod's own items in a fixed order, including one item per
 * CoreType and a sample per PartType. The second tab walks the whole item registry and emits a
 * vessel kit for each block item that Materials accepts as a material. It is placed after the main
 * tab by referring to MAIN's key, so MAIN must be registered first.
 */
package com.torrito.animatedvessels.registry;

import com.torrito.animatedvessels.item.VesselKitItem;
import com.torrito.animatedvessels.item.VesselPartItem;
import com.torrito.animatedvessels.part.Materials;
import com.torrito.animatedvessels.part.PartType;
import com.torrito.animatedvessels.power.CoreType;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Creative mode tabs for the mod. */
public final class ModCreativeTabs {

    /**
     * Tabs are only built when this register fires, which is after items exist, so the suppliers
     * may call get() on item holders.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "animated_vessels");

    /**
     * Sorted after the vanilla spawn-egg tab. The icon is a supplier so the item is resolved only
     * when first drawn.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN =
            CREATIVE_MODE_TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.animated_vessels"))
                    .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
                    .icon(() -> ModItems.WAKING_SPARK.get().getDefaultInstance())
                    .displayItems((params, output) -> {
                        // The order of accept calls is the order shown in the tab.
                        output.accept(ModItems.GUIDE_BOOK.get());
                        output.accept(ModItems.VESSEL_WORKBENCH_1.get());
                        output.accept(ModItems.VESSEL_WORKBENCH_2.get());
                        output.accept(ModItems.VESSEL_WORKBENCH_3.get());
                        output.accept(ModItems.ASSEMBLY_STAND.get());
                        output.accept(ModItems.WAKING_SPARK.get());
                        output.accept(ModItems.SOUL_JAR.get());
                        // Follows enum declaration order; ModItems.core looks up the item
                        // registered for that core type.
                        for (CoreType core : CoreType.values()) {
                            output.accept(ModItems.core(core));
                        }
                        output.accept(ModItems.COMMAND_ROD.get());
                        output.accept(ModItems.COMMAND_BOOK.get());
                        // one sample of every part type
                        for (PartType type : PartType.values()) {
                            // Each sample is a stack built by VesselPartItem rather than the bare
                            // part item, so it carries whatever data createSample sets.
                            output.accept(VesselPartItem.createSample(type));
                        }
                    })
                    .build());

    /**
     * withTabsBefore uses MAIN's resource key, so this tab sorts directly after the main tab.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EVERY_MATERIAL =
            CREATIVE_MODE_TABS.register("every_material", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.animated_vessels.every_material"))
                    .withTabsBefore(MAIN.getKey())
                    .icon(() -> VesselKitItem.create(Blocks.IRON_BLOCK))
                    // one kit for every block item accepted as a material
                    .displayItems((params, output) -> {
                        // The registry holds items from every loaded mod, so other mods' blocks
                        // also appear here. The loop re-runs on each rebuild of tab contents.
                        for (Item item : BuiltInRegistries.ITEM) {
                            // Both checks are required: an item passes only if it places a block
                            // and Materials.isBlockMaterial accepts it. For example, the iron
                            // block item passes the first check and is emitted only if the second
                            // also holds.
                            if (item instanceof BlockItem blockItem && Materials.isBlockMaterial(item)) {
                                output.accept(VesselKitItem.create(item, blockItem.getBlock()));
                            }
                        }
                    })
                    .build());

    /**
     * Never instantiated; only static registrations.
     */
    private ModCreativeTabs() {}
}
