/*
 * Item for a captured soul that reads SoulData from its stack, when present, to name itself after
 * the mob and to show what the soul is worth. Without that data it falls back to the default item
 * name and shows only the two gray help lines. Every stack has the enchantment glint.
 */
package com.torrito.animatedvessels.item;

import com.torrito.animatedvessels.power.PowerMath;
import com.torrito.animatedvessels.power.SoulData;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CapturedSoulItem extends Item {

    public CapturedSoulItem(Properties properties) { super(properties); }

    /** A soul is named after the mob it was taken from, when that is known. */
    @Override
    public Component getName(ItemStack stack) {
        SoulData soul = SoulData.get(stack);
        // Stacks without soul data keep the plain item name.
        if (soul == null) return super.getName(stack);
        return Component.translatable("item.animated_vessels.captured_soul.named", soul.mobName());
    }

    /**
     * The glint shows on every stack, whether or not it holds soul data.
     */
    @Override
    public boolean isFoil(ItemStack stack) { return true; }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        SoulData soul = SoulData.get(stack);
        if (soul != null) {
            // The worth line appears only when soul data exists, with the soul's power shown as
            // text by PowerMath.timeText, and it comes before the help lines.
            tooltip.add(Component.translatable("tooltip.animated_vessels.soul.worth", PowerMath.timeText(soul.power()))
                    .withStyle(ChatFormatting.BLUE));
        }
        // These two gray lines are added for every stack, with or without soul data.
        tooltip.add(Component.translatable("tooltip.animated_vessels.captured_soul.1").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.animated_vessels.captured_soul.2").withStyle(ChatFormatting.GRAY));
    }
}
