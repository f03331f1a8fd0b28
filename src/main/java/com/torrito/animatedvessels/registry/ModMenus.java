/*
 * Registers the three menu types used to open the mod's screens. The workbench uses the plain
 * vanilla factory, so its client side is built from the window id and inventory alone. The command
 * book and vessel storage types use IMenuTypeExtension, whose factory also receives a buffer of
 * extra data written by the server when the menu opens.
 */
package com.torrito.animatedvessels.registry;

import com.torrito.animatedvessels.menu.CommandBookMenu;
import com.torrito.animatedvessels.menu.VesselStorageMenu;
import com.torrito.animatedvessels.menu.VesselWorkbenchMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Menu (container) types registered by the mod. */
public final class ModMenus {

    /**
     * Menu types are created in this register's event, under the "animated_vessels" namespace.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "animated_vessels");

    /** The vessel workbench menu. */
    public static final DeferredHolder<MenuType<?>, MenuType<VesselWorkbenchMenu>> VESSEL_WORKBENCH =
            MENUS.register("vessel_workbench",
                    () -> new MenuType<>(VesselWorkbenchMenu::new, FeatureFlags.DEFAULT_FLAGS));

    /** The command book menu. */
    public static final DeferredHolder<MenuType<?>, MenuType<CommandBookMenu>> COMMAND_BOOK =
            MENUS.register("command_book", () -> IMenuTypeExtension.create(CommandBookMenu::new));

    /** A vessel's storage menu. */
    public static final DeferredHolder<MenuType<?>, MenuType<VesselStorageMenu>> VESSEL_STORAGE =
            MENUS.register("vessel_storage", () -> IMenuTypeExtension.create(VesselStorageMenu::new));

    /**
     * Never instantiated; only static registrations.
     */
    private ModMenus() {}
}
