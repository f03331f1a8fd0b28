/*
 * Holds a vessel part's identity as an immutable record, with a codec for saving and a stream
 * codec for network sync built from it. It also has copy methods that replace one field, and a
 * lookup that reads the record from an item stack's data component.
 */
package com.torrito.animatedvessels.part;

import com.torrito.animatedvessels.registry.ModDataComponents;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * A part's identity: its material, look, tier, size and strength.
 */
public record PartData(
        Item material,
        Block textureBlock,
        int tier,
        PartSize size,
        float materialStrength,
        /**
         * Chest and waist only: how many extra arms are mounted on this part.
         */
        int armMounts) {

    /**
     * The codec rejects a tier outside 1 to PartMath.MAX_TIER and an arm_mounts value outside 0 to
     * MAX_ARM_MOUNTS. A missing arm_mounts field reads as 0, so saved data written without it
     * still loads.
     */
    public static final Codec<PartData> CODEC = RecordCodecBuilder.create(i -> i.group(
                    BuiltInRegistries.ITEM.byNameCodec().fieldOf("material").forGetter(PartData::material),
                    BuiltInRegistries.BLOCK.byNameCodec().fieldOf("texture_block").forGetter(PartData::textureBlock),
                    Codec.intRange(1, PartMath.MAX_TIER).fieldOf("tier").forGetter(PartData::tier),
                    PartSize.CODEC.fieldOf("size").forGetter(PartData::size),
                    Codec.FLOAT.fieldOf("strength").forGetter(PartData::materialStrength),
                    Codec.intRange(0, PartMath.MAX_ARM_MOUNTS).optionalFieldOf("arm_mounts", 0).forGetter(PartData::armMounts))
            .apply(i, PartData::new));

    /**
     * The network form wraps the same codec, so it carries the same fields and the same range
     * checks.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PartData> STREAM_CODEC =
            ByteBufCodecs.fromCodecWithRegistries(CODEC);

    /** A part with no arm mounts. */
    public PartData(Item material, Block textureBlock, int tier, PartSize size,
                    float materialStrength) {
        this(material, textureBlock, tier, size, materialStrength, 0);
    }

    public PartData withTier(int newTier) {
        // Returns a new record and leaves this one unchanged; newTier isn't clamped here.
        return new PartData(material, textureBlock, newTier, size, materialStrength, armMounts);
    }

    public PartData withArmMounts(int newArmMounts) {
        return new PartData(material, textureBlock, tier, size, materialStrength, newArmMounts);
    }

    @Nullable
    public static PartData get(ItemStack stack) {
        // Null when the stack has no part data component.
        return stack.get(ModDataComponents.PART_DATA.get());
    }
}
