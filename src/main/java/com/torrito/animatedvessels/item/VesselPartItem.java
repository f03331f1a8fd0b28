/*
 * Represents every vessel part with one item class, parameterised by a PartType fixed at
 * construction, while each stack's PartData component holds material, texture, tier, size and
 * strength. The static factories look up the registered item for a type and attach the data
 * unchanged. Names combine the material with the type's slot. The tooltip always shows the type
 * line. It stops there when data is missing; otherwise it adds shared stats, then a section chosen
 * by the type's slot, with numbers derived through PartMath, PartType and ArmTool.
 */
package com.torrito.animatedvessels.item;

import com.torrito.animatedvessels.part.ArmTool;
import com.torrito.animatedvessels.part.ChestWork;
import com.torrito.animatedvessels.part.Materials;
import com.torrito.animatedvessels.part.PartData;
import com.torrito.animatedvessels.part.PartMath;
import com.torrito.animatedvessels.part.PartSize;
import com.torrito.animatedvessels.part.PartTraits;
import com.torrito.animatedvessels.part.PartType;
import com.torrito.animatedvessels.part.VesselJob;
import com.torrito.animatedvessels.registry.ModDataComponents;
import com.torrito.animatedvessels.registry.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;

/**
 * A vessel part as an inventory item. One class serves every part type; what differs between
 * parts comes from the {@link PartType} and the stack's {@link PartData}.
 */
public class VesselPartItem extends Item {
    private static final double BASELINE_SPEED = 0.3; // leg speed shown as 100%

    /**
     * Fixed per registered item; the name, the tooltip branches and typeOf all read it instead of
     * anything stored on the stack.
     */
    private final PartType type;

    public VesselPartItem(PartType type, Properties properties) {
        super(properties);
        this.type = type;
    }

    public PartType getType() {
        return type;
    }

    @Nullable
    public static PartType typeOf(ItemStack stack) {
        // Returns null for any stack whose item is not a part item, so callers must check before
        // using the type.
        return stack.getItem() instanceof VesselPartItem part ? part.getType() : null;
    }

    /** A part in hand: the component is the part. */
    public static ItemStack create(PartType type, PartData data) {
        // The registered item for the type is chosen through ModItems, and the given data is set
        // on the stack exactly as passed.
        ItemStack stack = new ItemStack(ModItems.partItem(type));
        stack.set(ModDataComponents.PART_DATA.get(), data);
        return stack;
    }

    /** A plain small oak sample of the given part type. */
    public static ItemStack createSample(PartType type) {
        // Uses oak planks as both material and texture, tier 1, small, with strength looked up the
        // same way kits do.
        return create(type, new PartData(Items.OAK_PLANKS, Blocks.OAK_PLANKS, 1, PartSize.SMALL, Materials.strengthOf(Blocks.OAK_PLANKS)));
    }

    @Override
    public Component getName(ItemStack stack) {
        // The slot word comes from the type's slot id, so different part types for the same slot
        // share it.
        Component slot = Component.translatable("slot.animated_vessels." + type.slot().id());
        PartData data = PartData.get(stack);
        return data == null
                ? Component.translatable("item.animated_vessels.part.plain", slot)
                : Component.translatable("item.animated_vessels.part.named",
                Component.translatable(data.material().getDescriptionId()), slot);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Glints when the fitted tool is enchanted.
        return ArmTool.of(stack).isEnchanted();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("part_type.animated_vessels." + type.id()).withStyle(ChatFormatting.GOLD));
        PartData data = PartData.get(stack);
        // Every line below needs part data, so a blank part shows only its type and the red blank
        // warning.
        if (data == null) {
            tooltip.add(Component.translatable("tooltip.animated_vessels.part.blank").withStyle(ChatFormatting.RED));
            return;
        }
        tooltip.add(Component.translatable("tooltip.animated_vessels.part.tier_size",
                Component.translatable("tier.animated_vessels." + data.tier()),
                Component.translatable("size.animated_vessels." + data.size().id())).withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.animated_vessels.part.strength",
                String.format("%.2f", data.materialStrength())).withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.animated_vessels.part.health",
                String.format("%.1f", PartMath.health(type, data))).withStyle(ChatFormatting.BLUE));
        // Whether the half-cost note appears depends only on the texture block, not on the
        // material item.
        if (Materials.isHalfCost(data.textureBlock())) {
            tooltip.add(Component.translatable("tooltip.animated_vessels.part.half_cost").withStyle(ChatFormatting.DARK_GRAY));
        }
        // Arm mount lines appear only for types PartMath accepts. Below ARM_MOUNT_MIN_TIER a
        // "later" hint is shown; from that tier up, the free count is MAX_ARM_MOUNTS minus those
        // used, and no line appears once all are used.
        if (PartMath.takesArmMounts(type)) {
            if (data.armMounts() > 0) {
                tooltip.add(Component.translatable("tooltip.animated_vessels.stat.arm_mounts", data.armMounts())
                        .withStyle(ChatFormatting.BLUE));
            }
            if (data.tier() < PartMath.ARM_MOUNT_MIN_TIER) {
                tooltip.add(Component.translatable("tooltip.animated_vessels.stat.arm_mounts_later")
                        .withStyle(ChatFormatting.DARK_GRAY));
            } else if (data.armMounts() < PartMath.MAX_ARM_MOUNTS) {
                tooltip.add(Component.translatable("tooltip.animated_vessels.stat.arm_mounts_free",
                        PartMath.MAX_ARM_MOUNTS - data.armMounts()).withStyle(ChatFormatting.DARK_GRAY));
            }
        }
        PartTraits traits = type.traits();
        // The section is chosen by the type's slot, not by the individual type; slots without a
        // case add nothing more.
        switch (type.slot()) {
            case HEAD -> {
                tooltip.add(Component.translatable("command_style.animated_vessels." + traits.commandStyle().id())
                        .withStyle(ChatFormatting.BLUE));
                tooltip.add(Component.translatable("tooltip.animated_vessels.stat.range", traits.range())
                        .withStyle(ChatFormatting.BLUE));
            }
            case CHEST -> {
                if (traits.armor() > 0) {
                    tooltip.add(Component.translatable("tooltip.animated_vessels.stat.armor").withStyle(ChatFormatting.BLUE));
                }
                // The storage count comes from the type and grows with tier.
                tooltip.add(Component.translatable("tooltip.animated_vessels.stat.storage", type.storageSlots(data.tier()))
                        .withStyle(ChatFormatting.BLUE));
                // The "grows" hint appears only for cargo chests that can still be upgraded,
                // meaning their tier is below MAX_TIER.
                if (type == PartType.CARGO_CHEST && data.tier() < PartMath.MAX_TIER) {
                    tooltip.add(Component.translatable("tooltip.animated_vessels.stat.storage_grows")
                            .withStyle(ChatFormatting.DARK_GRAY));
                }
                if (type == PartType.WARRIOR_CHEST) {
                    tooltip.add(Component.translatable("tooltip.animated_vessels.stat.damage_multiplier",
                            String.format("%.2f", type.damageMultiplier(data.tier()))).withStyle(ChatFormatting.BLUE));
                }
                ChestWork work = type.chestWork();
                // Cook time is printed in seconds as ticks divided by 20, so 200 ticks shows 10.0.
                // SMOKE work uses the "smokes" key and any other cooking work uses "smelts".
                if (work.cooks()) {
                    tooltip.add(Component.translatable("tooltip.animated_vessels.stat."
                                    + (work == ChestWork.SMOKE ? "smokes" : "smelts"),
                            String.format("%.1f", PartMath.cookTicks(work, data.tier()) / 20.0F))
                            .withStyle(ChatFormatting.BLUE));
                    tooltip.add(Component.translatable("tooltip.animated_vessels.stat.needs_fuel")
                            .withStyle(ChatFormatting.DARK_GRAY));
                }
                // Only chest parts show which material repairs them.
                tooltip.add(Component.translatable("tooltip.animated_vessels.part.repair",
                        Component.translatable(data.material().getDescriptionId())).withStyle(ChatFormatting.DARK_GRAY));
            }
            case WAIST -> {
                if (traits.knockbackResistance() > 0) {
                    tooltip.add(Component.translatable("tooltip.animated_vessels.stat.sturdy").withStyle(ChatFormatting.BLUE));
                }
            }
            case ARM -> {
                ItemStack tool = ArmTool.of(stack);
                // An arm with no fitted tool gets a red warning plus a hint line, and no job or
                // damage lines.
                if (tool.isEmpty()) {
                    tooltip.add(Component.translatable("tooltip.animated_vessels.arm.none").withStyle(ChatFormatting.RED));
                    tooltip.add(Component.translatable("tooltip.animated_vessels.arm.how").withStyle(ChatFormatting.DARK_GRAY));
                } else {
                    tooltip.add(Component.translatable("tooltip.animated_vessels.arm.fitted",
                            tool.getHoverName()).withStyle(ChatFormatting.BLUE));
                    // The tool's own tooltip for the enchantments — vanilla already knows
                    // how to word those.
                    tool.addToTooltip(DataComponents.ENCHANTMENTS, context, tooltip::add, flag);
                    // Lists, in enum order, each job the tool can perform, skipping NONE.
                    for (VesselJob job : VesselJob.values()) {
                        if (job != VesselJob.NONE && ArmTool.does(tool, job)) {
                            tooltip.add(Component.translatable("tooltip.animated_vessels.job." + job.id())
                                    .withStyle(ChatFormatting.BLUE));
                        }
                    }
                    // Shown damage is the tool's damage scaled by the arm factor, so 6.0 times
                    // 1.25 shows 7.5.
                    if (ArmTool.does(tool, VesselJob.FIGHT)) {
                        tooltip.add(Component.translatable("tooltip.animated_vessels.arm.damage",
                                String.format("%.1f", ArmTool.damageOf(tool) * PartMath.armFactor(data)))
                                .withStyle(ChatFormatting.BLUE));
                    }
                }
                // The arm factor is printed whether or not a tool is fitted.
                tooltip.add(Component.translatable("tooltip.animated_vessels.arm.factor",
                        String.format("%.2f", PartMath.armFactor(data))).withStyle(ChatFormatting.DARK_GRAY));
            }
            case LEG -> {
                // Speed is shown as a rounded percentage of BASELINE_SPEED, so a speed of 0.45
                // becomes 150.
                int percent = (int) Math.round(traits.speed() / BASELINE_SPEED * 100.0);
                tooltip.add(Component.translatable("tooltip.animated_vessels.stat.speed", percent)
                        .withStyle(ChatFormatting.BLUE));
                // Legs with knockback resistance reuse the waist's sturdy line.
                if (traits.knockbackResistance() > 0) {
                    tooltip.add(Component.translatable("tooltip.animated_vessels.stat.sturdy").withStyle(ChatFormatting.BLUE));
                }
            }
            default -> {
            }
        }
    }
}
