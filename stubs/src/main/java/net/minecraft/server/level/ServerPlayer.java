// Stand-in for Minecraft's ServerPlayer
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import io.netty.buffer.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.player.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public class ServerPlayer extends Player {
  public final MinecraftServer server;
  private int containerCounter;

  public ServerPlayer(MinecraftServer server, ServerLevel level) {
    super(level, null);
    this.server = server;
  }

  public ServerLevel serverLevel() {
    return (ServerLevel) level();
  }

  /**
   * Sends the death message only to this player, while Minecraft broadcasts the combat tracker's
   * message to all players when the game rule allows it.
   */
  @Override
  public void die(DamageSource source) {
    boolean wasDead = this.dead;
    super.die(source);
    if (!wasDead) {
      Entity killer = source.getEntity();
      String key = "death.attack." + source.getMsgId();
      sendSystemMessage(killer == null ? Component.translatable(key, getDisplayName())
          : Component.translatable(key, getDisplayName(), killer.getDisplayName()));
    }
  }

  @Override
  public OptionalInt openMenu(@Nullable MenuProvider menu) {
    return openMenu(menu, buffer -> { });
  }

  @Override
  public OptionalInt openMenu(@Nullable MenuProvider menuProvider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
    if (menuProvider == null) {
      return OptionalInt.empty();
    }
    if (this.containerMenu != this.inventoryMenu) {
      closeContainer();
    }
    this.containerCounter = this.containerCounter % 100 + 1;
    AbstractContainerMenu menu = menuProvider.createMenu(this.containerCounter, getInventory(), this);
    if (menu == null) {
      return OptionalInt.empty();
    }
    this.containerMenu = menu;
    RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess());
    extraDataWriter.accept(buffer);
    // Opens the menu directly on a local client player tied to this one, where Minecraft sends an
    // open-screen packet to the client.
    LocalPlayer client = clientMirror();
    if (client != null) {
      openOnClient(client, menu.getType(), menu.containerId, menuProvider.getDisplayName(), buffer);
    }
    return OptionalInt.of(this.containerCounter);
  }

  private static <T extends AbstractContainerMenu> void openOnClient(LocalPlayer client, MenuType<T> type, int id,
      Component title, RegistryFriendlyByteBuf buffer) {
    T menu = type.create(id, client.getInventory(), buffer);
    client.containerMenu = menu;
    MenuScreens.getScreenFactory(type).ifPresent(factory ->
        Minecraft.getInstance().setScreen(factory.create(menu, client.getInventory(), title)));
  }

  @Override
  public void closeContainer() {
    LocalPlayer client = clientMirror();
    if (client != null) {
      client.clientSideCloseContainer();
    }
    doCloseContainer();
  }

  public void doCloseContainer() {
    this.containerMenu.removed(this);
    super.closeContainer();
  }

  @Nullable
  private LocalPlayer clientMirror() {
    LocalPlayer client = Minecraft.getInstance().player;
    return client != null && client.serverPlayer() == this ? client : null;
  }
}
