package com.torrito.animatedvessels.item;

import com.torrito.animatedvessels.block.AssemblyStandBlockEntity;
import com.torrito.animatedvessels.client.ClientHooks;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * The waking spark. Used on a complete assembly stand it asks for the
 * vessel's name; the server then wakes the vessel (see
 * {@link com.torrito.animatedvessels.block.AssemblyStandBlock#wakeNamed}).
 */
public class WakingSparkItem extends Item {

    public WakingSparkItem(Properties properties) {
        super(properties);
    }

    /** On a stand: the naming screen when it is complete, otherwise a word on the action bar. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!(level.getBlockEntity(pos) instanceof AssemblyStandBlockEntity stand)) {
            return InteractionResult.PASS;
        }
        Player player = context.getPlayer();
        if (level.isClientSide) {
            if (stand.isComplete()) {
                ClientHooks.openNameScreen(pos);
            }
        } else if (!stand.isComplete() && player != null) {
            player.displayClientMessage(Component.translatable("message.animated_vessels.stand.incomplete")
                    .withStyle(ChatFormatting.RED), true);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
