/*
 * Builds vessel kit stacks that carry part data and, when a kit is used on a block, spawns an
 * animated vessel in the space beside the clicked face. useOn goes through the body slots and
 * makes a part stack from the kit's own data wherever partFor names a type. It fits a tool
 * wherever toolFor supplies one, then hands the whole list to the vessel, installs a core and adds
 * the entity. Only the server spawns the vessel and uses up the kit. The item name and tooltip
 * read the same part data and fall back to plain text when it is absent.
 */
package com.torrito.animatedvessels.item;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.ArmTool;
import com.torrito.animatedvessels.part.BodySlot;
import com.torrito.animatedvessels.part.Materials;
import com.torrito.animatedvessels.part.PartData;
import com.torrito.animatedvessels.part.PartSize;
import com.torrito.animatedvessels.part.PartType;
import com.torrito.animatedvessels.power.CoreType;
import com.torrito.animatedvessels.power.PowerMath;
import com.torrito.animatedvessels.registry.ModDataComponents;
import com.torrito.animatedvessels.registry.ModEntities;
import com.torrito.animatedvessels.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * The vessel kit. Using it on a block assembles a complete vessel next to it: every body part is
 * made from the kit's {@link PartData}, the arms come fitted with an iron axe and an iron pickaxe,
 * and a soul power core is installed.
 */
public class VesselKitItem extends Item {
    public VesselKitItem(Properties properties) {
        super(properties);
    }

    /**
     * The material item and the texture block may differ, but strength is always taken from the
     * texture block, and every kit starts at tier 1, small size.
     */
    public static ItemStack create(Item material, Block texture) {
        ItemStack stack = new ItemStack(ModItems.VESSEL_KIT.get());
        stack.set(ModDataComponents.PART_DATA.get(),
                new PartData(material, texture, 1, PartSize.SMALL, Materials.strengthOf(texture)));
        return stack;
    }

    /**
     * Single-argument form that uses the texture block's own item as the material.
     */
    public static ItemStack create(Block texture) {
        return create(texture.asItem(), texture);
    }

    /** Which part goes in each slot; null for slots the kit leaves empty. */
    @Nullable
    private static PartType partFor(BodySlot slot) {
        // Both arm slots map to the same ARM type; they differ only by the tool toolFor gives
        // them. Any slot not listed becomes an empty stack in useOn.
        return switch (slot) {
            case HEAD -> PartType.COMPANION_HEAD;
            case CHEST -> PartType.CORE_CHEST;
            case WAIST -> PartType.GIRDLE_WAIST;
            case RIGHT_ARM, LEFT_ARM -> PartType.ARM;
            case LEG -> PartType.STRIDER_LEG;
            default -> null;
        };
    }

    /** The starter tool each arm arrives holding. */
    private static ItemStack toolFor(BodySlot slot) {
        // Only the two arm slots get a tool; every other slot gets EMPTY, which keeps useOn from
        // attaching an ARM_TOOL component.
        return switch (slot) {
            case RIGHT_ARM -> new ItemStack(Items.IRON_AXE);
            case LEFT_ARM -> new ItemStack(Items.IRON_PICKAXE);
            default -> ItemStack.EMPTY;
        };
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();
        PartData data = PartData.get(stack);
        // Without a player or without part data on the kit, the click is passed on and nothing is
        // built.
        if (player == null || data == null) {
            return InteractionResult.PASS;
        }
        Level level = context.getLevel();
        // Spawning and consuming happen on the server only; the client falls through to
        // sidedSuccess, which reports SUCCESS there and CONSUME on the server.
        if (!level.isClientSide) {
            AnimatedVessel vessel = ModEntities.ANIMATED_VESSEL.get().create(level);
            if (vessel == null) {
                return InteractionResult.FAIL;
            }
            // The spawn block is the neighbour across the clicked face, so clicking the top of a
            // block at y 64 places the vessel at y 65.
            BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
            // Centred on the block by the +0.5 offsets, with yaw turned 180 degrees from the
            // player's, so it faces back toward them, and with level pitch.
            vessel.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, player.getYRot() + 180.0F, 0.0F);
            List<ItemStack> parts = new ArrayList<>();
            // One entry is added per slot, empty ones included, so the list keeps a position for
            // every slot in declaration order.
            for (BodySlot slot : BodySlot.values()) {
                PartType type = partFor(slot);
                ItemStack part = type == null ? ItemStack.EMPTY : VesselPartItem.create(type, data);
                ItemStack tool = toolFor(slot);
                if (!part.isEmpty() && !tool.isEmpty()) {
                    part.set(ModDataComponents.ARM_TOOL.get(), new ArmTool(tool));
                }
                parts.add(part);
            }
            // The vessel is assembled and powered before addFreshEntity, so it enters the world
            // already built.
            vessel.assemble(parts, player);
            vessel.installCore(PowerCoreItem.create(CoreType.SOUL, PowerMath.SOUL_CAPACITY, 0));
            level.addFreshEntity(vessel);
            // Consumed only after the entity is added, so a failed create above leaves the kit in
            // hand.
            stack.consume(1, player);
            level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.NEUTRAL, 1.0F, 1.0F);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public Component getName(ItemStack stack) {
        PartData data = PartData.get(stack);
        // With no part data the generic kit name is shown; otherwise the material's own translated
        // name is passed into the named key.
        return data == null
                ? Component.translatable("item.animated_vessels.vessel_kit")
                : Component.translatable("item.animated_vessels.vessel_kit.named",
                Component.translatable(data.material().getDescriptionId()));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        PartData data = PartData.get(stack);
        if (data != null) {
            // Strength is printed to two decimals, so 1.5 shows as 1.50.
            tooltip.add(Component.translatable("tooltip.animated_vessels.part.strength",
                    String.format("%.2f", data.materialStrength())).withStyle(ChatFormatting.GRAY));
        }
        tooltip.add(Component.translatable("tooltip.animated_vessels.vessel_kit.1").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.animated_vessels.vessel_kit.2").withStyle(ChatFormatting.DARK_GRAY));
    }
}
