/*
 * Records which mob's soul a soul core holds and how much power it stores. It can decode and sync
 * that record, turn the mob into a translatable display name, and read the record from an item
 * stack's data component.
 */
package com.torrito.animatedvessels.power;

import com.torrito.animatedvessels.registry.ModDataComponents;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;

/**
 * The mob whose soul a soul core holds, and the power it stores.
 */
public record SoulData(EntityType<?> mob, int power) {
    /**
     * The mob is stored by its entity-type registry name, so an unknown name fails to decode.
     * Power must lie between 0 and the soul core's capacity, and values outside that range are
     * rejected.
     */
    public static final Codec<SoulData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf("mob").forGetter(SoulData::mob),
            Codec.intRange(0, PowerMath.SOUL_CAPACITY).fieldOf("power").forGetter(SoulData::power)
    ).apply(instance, SoulData::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, SoulData> STREAM_CODEC =
            ByteBufCodecs.fromCodecWithRegistries(CODEC);

    public Component mobName() {
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(mob);
        // The translation key is built from the registry key, with any slash in the path turned
        // into a dot. For example, "minecraft:zombie" becomes "entity.minecraft.zombie".
        return Component.translatable("entity." + key.getNamespace() + "." + key.getPath().replace('/', '.'));
    }

    /** The item's recorded mob, or null when the stack holds none. */
    @Nullable
    public static SoulData get(ItemStack stack) {
        return stack.get(ModDataComponents.SOUL_DATA.get());
    }
}
