// Stand-in for Minecraft's LocalPlayer
package net.minecraft.client.player;

import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;

/**
 * Shares inventory, id and UUID with the given server player and forwards position, rotation and
 * sneaking to it, with no network in between.
 */
public class LocalPlayer extends Player {
  private final ServerPlayer server;

  public LocalPlayer(ClientLevel level, ServerPlayer server) {
    super(level, server.getInventory());
    this.server = server;
    setId(server.getId());
    this.uuid = server.getUUID();
  }

  public ServerPlayer serverPlayer() {
    return this.server;
  }

  @Override
  public Vec3 position() {
    return this.server.position();
  }

  @Override
  public float getYRot() {
    return this.server.getYRot();
  }

  @Override
  public float getXRot() {
    return this.server.getXRot();
  }

  @Override
  public boolean isShiftKeyDown() {
    return this.server.isShiftKeyDown();
  }

  @Override
  public InteractionResult interactOn(Entity entityToInteractOn, InteractionHand hand) {
    ItemStack held = getItemInHand(hand);
    if (!held.isEmpty() && entityToInteractOn instanceof LivingEntity living) {
      return held.interactLivingEntity(this, living, hand);
    }
    return InteractionResult.PASS;
  }

  @Override
  public void closeContainer() {
    this.server.doCloseContainer();
    clientSideCloseContainer();
  }

  public void clientSideCloseContainer() {
    super.closeContainer();
    Minecraft.getInstance().setScreen(null);
  }
}
