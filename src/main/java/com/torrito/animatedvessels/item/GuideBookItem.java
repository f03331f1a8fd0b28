/*
 * A right-click item that opens the guide screen, only on the logical client. The server does
 * nothing beyond reporting the use.
 */
package com.torrito.animatedvessels.item;

import com.torrito.animatedvessels.client.ClientHooks;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The guide book: right-click to read it. */
public class GuideBookItem extends Item {

    public GuideBookItem(Properties properties) {
        super(properties);
    }

    /** Opens the guide on the client. */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Screen code is only called on the client side.
        if (level.isClientSide) {
            ClientHooks.openGuide();
        }
        // The result is SUCCESS on the client, which swings the hand, and CONSUME on the server;
        // the same stack is handed back, so the book is never used up.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
