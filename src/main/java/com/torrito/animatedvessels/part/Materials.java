package com.torrito.animatedvessels.part;

import com.torrito.animatedvessels.item.VesselPartItem;
import com.torrito.animatedvessels.registry.ModTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Which items may be used as part material, and how strong each is.
 *
 * Accepted are:
 *  - block items whose block has a collision shape;
 *  - a few pieces that stand for a block (netherite scrap);
 *  - items that compress by crafting into such a block;
 *  - anything in the extra-materials tag.
 *
 * Vessel parts and anything in the excluded-materials tag never count.
 */
public final class Materials {

    private Materials() {}

    /** An accepted material: the item, the block its texture comes from,
     * and its strength. */
    public record Material(Item item, Block textureBlock, float strength) {}

    public static final float DEFAULT_STRENGTH = 1.0f;
    public static final float MIN_STRENGTH = 0.5f;
    public static final float MAX_STRENGTH = 4.0f;

    private static final Block FALLBACK_TEXTURE = Blocks.SMOOTH_STONE;

    /**
     * Items that never count as material, even if they are a block's
     * item or tagged as one. This takes precedence over every other rule.
     */
    private static boolean isExcluded(ItemStack stack) {
        // An empty stack counts as excluded, so evaluate and familyBlock return null for it.
        return stack.isEmpty()
                || stack.getItem() instanceof VesselPartItem
                || stack.is(ModTags.EXCLUDED_MATERIALS);
    }

    /**
     * A block is solid when its default state has any collision shape.
     */
    public static boolean isSolid(Block block) {
        // A shape that throws when read against an empty world is treated as solid, so the block
        // is accepted.
        try {
            return !block.defaultBlockState()
                    .getCollisionShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO)
                    .isEmpty();
        } catch (RuntimeException e) {
            return true; // shape couldn't be read: treat it as solid
        }
    }

    /** Whether an item is a block item accepted as material. */
    public static boolean isBlockMaterial(Item item) {
        // Only block items pass here; pieces, compressed items and tagged extras do not.
        return item instanceof BlockItem bi
                && !isExcluded(new ItemStack(item))
                && isSolid(bi.getBlock());
    }

    /**
     * Reads a stack as material: what it is, which block it looks like,
     * and how strong it is. Null if it isn't accepted.
     */
    @Nullable
    public static Material evaluate(Level level, ItemStack stack) {
        // The rules are tried in order and the first match wins. A tagged item that also
        // compresses therefore gets its storage block's strength, not the default.
        if (isExcluded(stack)) return null;
        Item item = stack.getItem();
        if (item instanceof BlockItem bi && isSolid(bi.getBlock()))
            // The block itself.
            return new Material(item, bi.getBlock(), strengthOf(bi.getBlock()));
        // Pieces that stand for a block without being one.
        Block alias = PIECES.get(item);
        if (alias != null)
            return new Material(item, alias, strengthOf(alias));
        // Items that compress into a solid block.
        Block storageBlock = storageBlockOf(level, stack);
        if (storageBlock != null)
            return new Material(item, storageBlock, strengthOf(storageBlock));
        // Tagged extras get the fallback texture and default strength.
        if (stack.is(ModTags.EXTRA_MATERIALS))
            return new Material(item, FALLBACK_TEXTURE, DEFAULT_STRENGTH);
        return null;
    }

    /**
     * The block a material stands for, found the same way as in
     * {@link #evaluate} but without the extra-materials tag. Null if
     * there is none.
     */
    @Nullable
    public static Block familyBlock(Level level, ItemStack stack) {
        // Tagged extras have no family here, so sameMaterial matches them only by their exact
        // item.
        if (isExcluded(stack)) return null;
        Item item = stack.getItem();
        if (item instanceof BlockItem bi && isSolid(bi.getBlock())) return bi.getBlock();
        Block alias = PIECES.get(item);
        if (alias != null) return alias;
        return storageBlockOf(level, stack);
    }

    /**
     * Whether a stack is of the same material as a part: either the
     * part's very item, or a form of the same block.
     */
    public static boolean sameMaterial(Level level, ItemStack stack, PartData part) {
        if (stack.isEmpty()) return false;
        if (stack.is(part.material())) return true;
        Block family = familyBlock(level, stack);
        // An iron ingot and an iron block both lead to the iron block, so they count as one
        // material.
        return family != null && family == familyBlock(level, new ItemStack(part.material()));
    }

    /**
     * Whether a material's block is in the half-cost tag.
     */
    public static boolean isHalfCost(Block familyBlock) {
        // A block with no item becomes an empty stack, which is never in the tag.
        return new ItemStack(familyBlock).is(ModTags.HALF_COST_MATERIALS);
    }

    /**
     * Material strength from the block's hardness, blast resistance and
     * the tool tier it needs, clamped and rounded to two decimals.
     */
    public static float strengthOf(Block block) {
        BlockState state = block.defaultBlockState();

        float hardness = state.getDestroySpeed(EmptyBlockGetter.INSTANCE, BlockPos.ZERO);

        // Negative hardness marks an unbreakable block.
        if (hardness < 0) {
            hardness = 50f; // unbreakable counts as the cap
        }
        hardness = Math.min(hardness, 50f);

        float blast = Math.min(Math.max(block.getExplosionResistance(), 0f), 1200f);

        int harvestLevel = 0;
        if (state.is(BlockTags.NEEDS_DIAMOND_TOOL)) {
            harvestLevel = 3;
        } else if (state.is(BlockTags.NEEDS_IRON_TOOL)) {
            harvestLevel = 2;
        } else if (state.is(BlockTags.NEEDS_STONE_TOOL)) {
            harvestLevel = 1;
        }

        // Stone (hardness 1.5, blast 6, no tier) gives 0.4 + 0.41 + 0.19 = 1.01. The caps give 0.4
        // + 1.77 + 0.71 + 0.45 = 3.33 at most, so only the lower clamp can take effect. Hardness 0
        // and blast 0 give 0.4, which becomes 0.5.
        double raw = 0.4
                + 0.45 * Math.log(1.0 + hardness)
                + 0.10 * Math.log(1.0 + blast)
                + 0.15 * harvestLevel;

        raw = Math.max(MIN_STRENGTH, Math.min(MAX_STRENGTH, raw));
        // Rounds to two decimals, for example 1.0069 to 1.01.
        return Math.round(raw * 100f) / 100f;
    }

    /**
     * The solid block this item compresses into by crafting, trying at
     * most two compressions (e.g. nugget to ingot to block).
     */
    @Nullable
    private static Block storageBlockOf(Level level, ItemStack stack) {
        ItemStack working = stack;
        // Two passes cover nugget to ingot to block. A chain still short of a solid block after
        // two passes gives null.
        for (int pass = 0; pass < 2; pass++) {
            ItemStack pressed = compress(level, working);
            if (pressed.isEmpty()) return null;
            if (pressed.getItem() instanceof BlockItem bi && isSolid(bi.getBlock())) {
                return bi.getBlock();
            }
            working = pressed;
        }
        return null;
    }

    private static ItemStack compress(Level level, ItemStack stack) {
        // A full 3x3 grid is tried before a 2x2 one.
        for (int side = 3; side >= 2; side--) {
            List<ItemStack> cells = new ArrayList<>();
            for (int i = 0; i < side * side; i++) {
                // Each cell holds a single item, whatever the stack's count.
                cells.add(stack.copyWithCount(1));
            }
            CraftingInput grid = CraftingInput.of(side, side, cells);
            Optional<RecipeHolder<CraftingRecipe>> match = level.getRecipeManager()
                    .getRecipeFor(RecipeType.CRAFTING, grid, level);
            if (match.isPresent()) {
                ItemStack result = match.get().value().assemble(grid, level.registryAccess());
                // An empty result counts as no recipe, and the smaller grid is tried next.
                if (!result.isEmpty()) return result;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Items that aren't blocks themselves but stand for one.
     */
    private static final Map<Item, Block> PIECES = Map.of(
            Items.NETHERITE_SCRAP, Blocks.NETHERITE_BLOCK);
}
