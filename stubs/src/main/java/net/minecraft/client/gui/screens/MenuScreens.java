// Stand-in for Minecraft's MenuScreens
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public class MenuScreens {
  private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

  public static <M extends AbstractContainerMenu, U extends Screen> void register(
      MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
    if (SCREENS.put(type, factory) != null) {
      throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
    }
  }

  @SuppressWarnings("unchecked")
  public static <T extends AbstractContainerMenu> Optional<ScreenConstructor<T, ?>> getScreenFactory(MenuType<T> type) {
    return Optional.ofNullable((ScreenConstructor<T, ?>) SCREENS.get(type));
  }

  @FunctionalInterface
  public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
    U create(T menu, Inventory inventory, Component title);
  }
}
