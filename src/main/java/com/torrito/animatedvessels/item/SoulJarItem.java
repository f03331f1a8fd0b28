/*
 * Clicking a living mob with the jar captures it. The mob is removed and the jar becomes a
 * CAPTURED_SOUL stack holding the mob's type and its soul power. Non-mobs, vessels, dead mobs,
 * bosses, types tagged immune and mobs with an owner are refused, each before anything changes.
 */
package com.torrito.animatedvessels.item;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.power.PowerMath;
import com.torrito.animatedvessels.power.SoulData;
import com.torrito.animatedvessels.registry.ModDataComponents;
import com.torrito.animatedvessels.registry.ModItems;
import com.torrito.animatedvessels.registry.ModTags;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.Tags;

public class SoulJarItem extends Item {

    public SoulJarItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player,
                                                  LivingEntity target, InteractionHand hand) {
        // Living entities that are not Mobs, as well as vessels and dead targets, pass untouched.
        if (!(target instanceof Mob) || target instanceof AnimatedVessel || !target.isAlive()) {
            return InteractionResult.PASS;
        }
        Level level = player.level();
        // The client only reports success; every check and change happens on the server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        if (target.getType().is(ModTags.SOUL_JAR_IMMUNE)
                || target.getType().is(Tags.EntityTypes.BOSSES)) {
            player.displayClientMessage(Component.translatable("message.animated_vessels.jar.too_strong")
                    .withStyle(ChatFormatting.RED), true);
            // Refusals still return CONSUME, so the click counts as handled.
            return InteractionResult.CONSUME;
        }
        // tamed animals are someone's property
        if (target instanceof OwnableEntity owned && owned.getOwnerUUID() != null) {
            player.displayClientMessage(Component.translatable("message.animated_vessels.jar.owned")
                    .withStyle(ChatFormatting.RED), true);
            return InteractionResult.CONSUME;
        }

        ItemStack filled = new ItemStack(ModItems.CAPTURED_SOUL.get());
        // Soul power is computed from the live mob before it is discarded.
        SoulData soul = new SoulData(target.getType(), PowerMath.soulPower(target));
        filled.set(ModDataComponents.SOUL_DATA.get(), soul);

        if (level instanceof ServerLevel sl) {
            // Particles are centred at mid-height, and their spread scales with the mob's bounding
            // box.
            sl.sendParticles(ParticleTypes.SOUL, target.getX(), target.getY() + target.getBbHeight() * 0.5,
                    target.getZ(), 16, target.getBbWidth() * 0.4, target.getBbHeight() * 0.3,
                    target.getBbWidth() * 0.4, 0.04);
            sl.sendParticles(ParticleTypes.POOF, target.getX(), target.getY() + target.getBbHeight() * 0.5,
                    target.getZ(), 8, 0.2, 0.2, 0.2, 0.02);
        }
        level.playSound(null, target.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME,
                SoundSource.PLAYERS, 1f, 0.5f);
        // discard removes the mob without a death, so no loot drops.
        target.discard();

        // createFilledResult takes one jar from the copied stack and either returns the soul stack
        // or keeps the jars and adds the soul to the inventory. In creative mode the jar is kept.
        player.setItemInHand(hand, ItemUtils.createFilledResult(stack.copy(), player, filled));
        player.displayClientMessage(Component.translatable("message.animated_vessels.jar.caught",
                soul.mobName(), PowerMath.timeText(soul.power())), true);
        return InteractionResult.CONSUME;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.animated_vessels.soul_jar.1").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.animated_vessels.soul_jar.2").withStyle(ChatFormatting.GRAY));
    }
}
