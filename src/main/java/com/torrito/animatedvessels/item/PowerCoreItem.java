/*
 * Each core item is bound to one CoreType at construction. Its charge, power and water, lives in
 * the CORE_DATA component. dataOf supplies a type-based default when the component is missing, and
 * both isFoil and the tooltip read through it. create builds a stack with an explicit charge
 * instead.
 */
package com.torrito.animatedvessels.item;

import com.torrito.animatedvessels.power.CoreData;
import com.torrito.animatedvessels.power.CoreKind;
import com.torrito.animatedvessels.power.CoreType;
import com.torrito.animatedvessels.power.PowerMath;
import com.torrito.animatedvessels.registry.ModDataComponents;
import com.torrito.animatedvessels.registry.ModItems;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class PowerCoreItem extends Item {

    private final CoreType type;

    public PowerCoreItem(CoreType type, Properties properties) {
        super(properties);
        this.type = type;
    }

    public CoreType getType() {
        return type;
    }

    /** The core type of any stack - null if it is not a core at all. */
    @Nullable
    public static CoreType typeOf(ItemStack stack) {
        // The result is null for any non-core item.
        return stack.getItem() instanceof PowerCoreItem core ? core.getType() : null;
    }

    /**
     * The live data for a core stack. A stack without the component yet falls back
     * to a default charge for its type.
     */
    public static CoreData dataOf(ItemStack stack) {
        CoreData data = stack.get(ModDataComponents.CORE_DATA.get());
        // A stored component always wins over the defaults below.
        if (data != null) return data;

        CoreType type = typeOf(stack);
        // A non-core stack reads as an empty charge.
        if (type == null) return new CoreData(0, 0);
        if (type.kind() == CoreKind.SOUL) {
            // A soul core defaults to full SOUL_CAPACITY power and no water.
            return new CoreData(PowerMath.SOUL_CAPACITY, 0);
        }
        // Other cores start with PRIMED_POWER and at most one bucket of water. A tank smaller than
        // a bucket starts full; a larger one starts with a single bucket.
        return new CoreData(PowerMath.PRIMED_POWER, Math.min(type.waterCapacity(), PowerMath.WATER_PER_BUCKET));
    }

    /** A fresh stack of this core, at the given charge. */
    public static ItemStack create(CoreType type, int power, int water) {
        ItemStack stack = new ItemStack(ModItems.core(type));
        stack.set(ModDataComponents.CORE_DATA.get(), new CoreData(power, water));
        return stack;
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // The glint shows only on soul cores that still have power.
        return type.kind() == CoreKind.SOUL && dataOf(stack).power() > 0;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        CoreData data = dataOf(stack);
        // Locale.ROOT keeps the lowercased key the same whatever the system locale is.
        tooltip.add(Component.translatable("tooltip.animated_vessels.core." + type.kind().name().toLowerCase(Locale.ROOT))
                .withStyle(ChatFormatting.GRAY));

        if (type.kind() == CoreKind.SOUL) {
            tooltip.add(Component.translatable("tooltip.animated_vessels.core.soul_left",
                            PowerMath.timeText(data.power()), PowerMath.timeText(PowerMath.SOUL_CAPACITY))
                    .withStyle(ChatFormatting.BLUE));
        } else {
            // 1600 is the vanilla burn time of one coal in ticks. The product is divided by
            // TICKS_PER_MINUTE and rounded; for example, fuelPower 3 with 1200 ticks per minute
            // gives 4800 / 1200 = 4.
            tooltip.add(Component.translatable("tooltip.animated_vessels.core.per_coal",
                            Math.round(1600f * type.fuelPower() / PowerMath.TICKS_PER_MINUTE))
                    .withStyle(ChatFormatting.BLUE));
            if (type.kind() == CoreKind.STEAM) {
                // Only steam cores show a tank line.
                tooltip.add(Component.translatable("tooltip.animated_vessels.core.tank",
                                type.waterBuckets())
                        .withStyle(ChatFormatting.BLUE));
            }
            tooltip.add(Component.translatable("tooltip.animated_vessels.core.power_left",
                            PowerMath.timeText(data.power()))
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
        tooltip.add(Component.translatable("tooltip.animated_vessels.core.use").withStyle(ChatFormatting.DARK_GRAY));
    }
}
