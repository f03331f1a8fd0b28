// Stand-in for Minecraft's LocalPlayer: the client's view of the server player — same id, uuid, place and (shared) inventory; its own menu.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    private final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.getInventory());
        this.server = server;
        setId(server.getId());
        setUUID(server.getUUID());
    }

    /** The stand-in's link to the server player this client player mirrors. */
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
    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message.getString());
    }

    @Override
    public void displayClientMessage(Component chatComponent, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + chatComponent.getString());
    }

    /** Entities are shared with the server and run their interactions there; the client runs only the held item's hook. */
    @Override
    public InteractionResult interactOn(Entity entityToInteractOn, InteractionHand hand) {
        ItemStack held = getItemInHand(hand);
        if (!held.isEmpty() && entityToInteractOn instanceof LivingEntity living) {
            return held.interactLivingEntity(this, living, hand);
        }
        return InteractionResult.PASS;
    }

    /** The player closes the screen: the server closes its menu, then the client. */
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
