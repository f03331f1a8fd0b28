package com.torrito.animatedvessels.registry;

import com.torrito.animatedvessels.AnimatedVessels;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** Tags the mod's logic reads. */
public final class ModTags {

    /** Items excluded as part materials. */
    public static final TagKey<Item> EXCLUDED_MATERIALS =
            TagKey.create(Registries.ITEM, AnimatedVessels.id("excluded_materials"));

    /** Extra items accepted as part materials. */
    public static final TagKey<Item> EXTRA_MATERIALS =
            TagKey.create(Registries.ITEM, AnimatedVessels.id("extra_materials"));

    /** Entities that can never be captured in a soul jar. */
    public static final TagKey<EntityType<?>> SOUL_JAR_IMMUNE =
            TagKey.create(Registries.ENTITY_TYPE, AnimatedVessels.id("soul_jar_immune"));

    /** Materials that cost half. */
    public static final TagKey<Item> HALF_COST_MATERIALS =
            TagKey.create(Registries.ITEM, AnimatedVessels.id("half_cost_materials"));

    /** Items that count as arm mount keys. */
    public static final TagKey<Item> ARM_MOUNT_KEY =
            TagKey.create(Registries.ITEM, AnimatedVessels.id("arm_mount_key"));

    /** The part key tag for a part id. */
    public static TagKey<Item> partKey(String partId) {
        // Builds a fresh key from the path part_keys/ plus the id, for example part_keys/head for
        // "head". Tag contents come from data files, so a part id with no matching tag file yields
        // an empty tag. The part id must be usable as a resource path.
        return TagKey.create(Registries.ITEM, AnimatedVessels.id("part_keys/" + partId));
    }

    /** Blocks for the mine job. */
    public static final TagKey<Block> MINE_JOB_BLOCKS =
            TagKey.create(Registries.BLOCK, AnimatedVessels.id("mine_job"));

    /** Blocks for the dig job. */
    public static final TagKey<Block> DIG_JOB_BLOCKS =
            TagKey.create(Registries.BLOCK, AnimatedVessels.id("dig_job"));

    private ModTags() {}
}
