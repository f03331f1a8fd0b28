package com.torrito.animatedvessels.part;

import com.torrito.animatedvessels.registry.ModDataComponents;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.Tags;

/**
 * The tool an arm part holds. The tool decides which jobs the arm can
 * do: an axe chops, a pickaxe mines, a shovel digs, a hoe farms, shears
 * shear, and a sword or anything else that hits hard fights. One tool
 * can give an arm more than one job.
 *
 * Every question here is asked of the item itself: what it can dig,
 * how fast it goes on a block, what it hits for.
 */
public record ArmTool(ItemStack stack) {

    public static final Codec<ArmTool> CODEC =
            ItemStack.CODEC.xmap(ArmTool::new, ArmTool::stack);
    public static final StreamCodec<RegistryFriendlyByteBuf, ArmTool> STREAM_CODEC =
            ByteBufCodecs.fromCodecWithRegistries(CODEC);

    /** This part's tool, or an empty stack if nothing's in it. */
    public static ItemStack of(ItemStack part) {
        ArmTool tool = part.get(ModDataComponents.ARM_TOOL.get());
        return tool != null ? tool.stack() : ItemStack.EMPTY;
    }

    /** One bit for one job the vessel knows. */
    private static int bit(VesselJob job) {
        // One bit per job ordinal. This needs fewer than 32 jobs, because 1 << 32 wraps back to 1
        // and the bits would collide.
        return 1 << job.ordinal();
    }

    /**
     * The jobs a tool can take on, read from its tags or, failing that,
     * from the actions it can perform, so modded tools count too.
     */
    public static int jobMask(ItemStack tool) {
        // An empty tool has no jobs, so fits and does are false for it.
        if (tool.isEmpty()) return 0;
        boolean chop = tool.is(ItemTags.AXES) || tool.canPerformAction(ItemAbilities.AXE_DIG);
        boolean mine = tool.is(ItemTags.PICKAXES) || tool.canPerformAction(ItemAbilities.PICKAXE_DIG);
        boolean dig = tool.is(ItemTags.SHOVELS) || tool.canPerformAction(ItemAbilities.SHOVEL_DIG);
        boolean farm = tool.is(ItemTags.HOES)
                || tool.canPerformAction(ItemAbilities.HOE_DIG)
                || tool.canPerformAction(ItemAbilities.HOE_TILL);
        boolean shear = tool.is(Tags.Items.TOOLS_SHEAR)
                || tool.canPerformAction(ItemAbilities.SHEARS_HARVEST)
                || tool.canPerformAction(ItemAbilities.SHEARS_DIG);
        boolean sweep = tool.is(ItemTags.SWORDS) || tool.canPerformAction(ItemAbilities.SWORD_SWEEP);
        // Attack damage the tool adds on top of a bare hand.
        boolean heavy = tool.getAttributeModifiers().compute(0, EquipmentSlot.MAINHAND) > 0;

        int mask = 0;
        if (chop) mask |= bit(VesselJob.CHOP);
        if (mine) mask |= bit(VesselJob.MINE);
        if (dig) mask |= bit(VesselJob.DIG);
        if (farm) mask |= bit(VesselJob.FARM);
        if (shear) mask |= bit(VesselJob.SHEAR);

        // Swords always fight. Anything else that hits hard fights only
        // if it's an axe or does no other work.
        boolean worksOther = mine || dig || farm || shear;
        // A sword always fights. An axe that adds damage fights. A damaging pickaxe does not,
        // because it already mines. A damaging item with no other work fights.
        if (sweep || (heavy && (chop || !worksOther))) {
            mask |= bit(VesselJob.FIGHT);
        }
        return mask;
    }

    /** Whether this tool can do the given job. */
    public static boolean does(ItemStack tool, VesselJob job) {
        return (jobMask(tool) & bit(job)) != 0;
    }

    /** Whether the tool can do any job at all. */
    public static boolean fits(ItemStack tool) {
        return jobMask(tool) != 0;
    }

    /** What it hits a foe for, counting the bare-hand base. */
    public static double damageOf(ItemStack weapon) {
        if (weapon.isEmpty()) return 0;
        // The base of 1 stands for the bare hand. An empty hand returns 0 here, not 1.
        return weapon.getAttributeModifiers().compute(1, EquipmentSlot.MAINHAND);
    }

    /**
     * Whether this tool can take the block at all: it must be faster
     * than a bare hand and, where the block needs it, the right tool
     * for drops.
     */
    public static boolean worksOn(ItemStack tool, BlockState block) {
        if (tool.isEmpty()) return false;
        // A bare hand digs at speed 1, so a tool has to beat that to count.
        if (tool.getDestroySpeed(block) <= 1) return false;
        return !block.requiresCorrectToolForDrops() || tool.isCorrectToolForDrops(block);
    }

    /**
     * The tool's dig speed on this block, with Efficiency added the way
     * it is for a player.
     */
    public static float digSpeed(ItemStack tool, BlockState block, Level level) {
        float speed = tool.getDestroySpeed(block);
        // Efficiency is added only where the tool already beats a hand, as for a player.
        if (speed <= 1) return speed;
        // Enchantments are looked up through the level's registries and throw if missing.
        var efficiency = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.EFFICIENCY);
        int efficiencyLevel = tool.getEnchantmentLevel(efficiency);
        // Speed 8 with Efficiency III gives 8 + 9 + 1 = 18.
        if (efficiencyLevel > 0) speed += efficiencyLevel * efficiencyLevel + 1;
        return speed;
    }

    @Override
    public boolean equals(Object other) {
        // ItemStack has no value equality, so this compares item, components and count. Two tools
        // differing only in count are unequal, yet hash the same.
        return other instanceof ArmTool tool && ItemStack.matches(stack, tool.stack);
    }

    @Override
    public int hashCode() {
        return ItemStack.hashItemAndComponents(stack);
    }
}
