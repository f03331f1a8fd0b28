package com.torrito.animatedvessels.menu;

import com.torrito.animatedvessels.item.VesselPartItem;
import com.torrito.animatedvessels.part.ArmTool;
import com.torrito.animatedvessels.part.Materials;
import com.torrito.animatedvessels.part.PartData;
import com.torrito.animatedvessels.part.PartKeys;
import com.torrito.animatedvessels.part.PartMath;
import com.torrito.animatedvessels.part.PartPattern;
import com.torrito.animatedvessels.part.PartSize;
import com.torrito.animatedvessels.part.PartSlot;
import com.torrito.animatedvessels.part.PartType;
import com.torrito.animatedvessels.registry.ModDataComponents;
import com.torrito.animatedvessels.registry.ModTags;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The bench's job, computed once for a given grid state: what the result
 * slot shows and what {@link #uses} it takes from each input square.
 */
public final class BenchPlan {

    /**
     * Status codes are plain ints carried alongside number and detail. isReady must list every
     * status that builds a result.
     */
    public static final int STATUS_EMPTY = 0;           // empty grid, quiet
    public static final int STATUS_READY_NEW = 1;       // new part
    public static final int STATUS_NO_SHAPE = 2;        // materials, no recipe
    public static final int STATUS_MIXED = 3;           // nothing fits shape+key
    public static final int STATUS_BAD_MATERIAL = 4;
    public static final int STATUS_NOT_ENOUGH = 5;      // number = per input square
    public static final int STATUS_BAD_KEY = 6;         // detail = ordinal of slot
    public static final int STATUS_READY_UPGRADE = 7;   // tier up; detail = new tier
    public static final int STATUS_PART_ALONE = 8;      // a part in the grid, no materials
    public static final int STATUS_NEEDS_MATERIAL = 9;  // number = materials needed
    public static final int STATUS_BETTER_BENCH = 10;   // number = highest tier the bench sustains
    public static final int STATUS_MAX_TIER = 11;

    /** A part in the grid that carries no working data at all. */
    public static final int STATUS_BLANK_PART = 12;
    /** An arm mount just fits. */
    public static final int STATUS_READY_MOUNT = 13;
    /** This part takes no arm mounts. */
    public static final int STATUS_NO_MOUNTS_HERE = 14;
    /** The part's tier is too low for an arm mount. */
    public static final int STATUS_MOUNT_TIER = 15;
    /** Both mount slots filled. */
    public static final int STATUS_MOUNTS_FULL = 16;
    /** A tool just fits an arm. */
    public static final int STATUS_READY_WEAPON = 17;
    /** An armed arm alone in the grid: the tool comes off and is handed back. */
    public static final int STATUS_READY_UNFIT = 18;
    /** More than one part in the grid — one at a time. */
    public static final int STATUS_ONE_PART = 19;
    /** An arm alone: nothing to do until a tool or materials sit beside it. */
    public static final int STATUS_ARM_ALONE = 20;
    /** Too many different things beside the part. */
    public static final int STATUS_TOO_MUCH = 21;

    /**
     * ItemStack.EMPTY unless the status is one isReady accepts.
     */
    public final ItemStack result;
    /** How many items the recipe takes from each input square. */
    public final int[] uses = new int[PartPattern.SQUARES];
    /** A tool taken off an arm, handed back when the output is taken. */
    public final ItemStack handedBack;
    public final int status;
    /** Items per used square for a new part, or in total for an upgrade. */
    public final int number;
    /** Status-dependent: the new part's type, the slot, the new tier, or whether a tool was swapped out. */
    public final int detail;

    private BenchPlan(ItemStack result, ItemStack handedBack, int status, int number, int detail) {
        this.result = result;
        this.handedBack = handedBack;
        this.status = status;
        this.number = number;
        this.detail = detail;
    }

    /**
     * No result and nothing handed back, so every entry of uses stays zero.
     */
    private static BenchPlan nothing(int status, int number, int detail) {
        return new BenchPlan(ItemStack.EMPTY, ItemStack.EMPTY, status, number, detail);
    }

    private static BenchPlan nothing(int status) {
        return nothing(status, 0, 0);
    }

    public static boolean isReady(int status) {
        return status == STATUS_READY_NEW || status == STATUS_READY_UPGRADE
                || status == STATUS_READY_MOUNT || status == STATUS_READY_WEAPON
                || status == STATUS_READY_UNFIT;
    }

    /**
     * The grid needs PartPattern.SQUARES entries, with empty squares as ItemStack.EMPTY. The size
     * applies only to new parts, and the bench level only to work on an existing part.
     */
    public static BenchPlan of(List<ItemStack> grid, PartSize size, int benchLevel, Level level) {
        // A single part in the grid is worked on; without one a new part is
        // made. Two parts are ambiguous and refused.
        int filled = 0;
        int parts = 0;
        int part = -1;
        for (int i = 0; i < PartPattern.SQUARES; i++) {
            ItemStack stack = grid.get(i);
            if (stack.isEmpty()) {
                continue;
            }
            filled++;
            if (stack.getItem() instanceof VesselPartItem) {
                parts++;
                part = i;
            }
        }
        if (filled == 0) {
            return nothing(STATUS_EMPTY);
        }
        if (parts > 1) {
            return nothing(STATUS_ONE_PART);
        }
        return parts == 1 ? workOnPart(grid, part, benchLevel, level) : newPart(grid, size, level);
    }

    /**
     * The base recipe: one material in a part's shape, plus at most one
     * square of a different kind as the key, which decides the type. More
     * than two kinds make no recipe.
     */
    private static BenchPlan newPart(List<ItemStack> grid, PartSize size, Level level) {
        // These hold kinds, not items, so one family of materials counts once. The first kind met
        // in square order is taken as the shape for now.
        Object shape = null;
        Object key = null;
        int shapeSquares = 0;
        int keySquares = 0;
        for (int i = 0; i < PartPattern.SQUARES; i++) {
            ItemStack stack = grid.get(i);
            if (stack.isEmpty()) {
                continue;
            }
            Object kind = kindOf(level, stack);
            if (shape == null || kind.equals(shape)) {
                shape = kind;
                // One bit per square, so PartPattern.SQUARES must stay at or below 32.
                shapeSquares |= 1 << i;
            } else if (key == null || kind.equals(key)) {
                key = kind;
                keySquares |= 1 << i;
            } else {
                return nothing(STATUS_MIXED);
            }
        }

        // The smaller group is the key, whatever either material is — ties
        // go the way they fell on the bench.
        if (Integer.bitCount(keySquares) > Integer.bitCount(shapeSquares)) {
            // Example: an iron block in square 0 and four planks elsewhere. Iron is seen first as
            // the shape, then swapped here to become the one-square key.
            int s = shapeSquares;
            shapeSquares = keySquares;
            keySquares = s;
        }
        // Two kinds with more than one square each, as in an even split, name no key.
        if (Integer.bitCount(keySquares) > 1) {
            return nothing(STATUS_MIXED);
        }

        // With a single kind, keySquares is 0 and the shape alone decides the slot.
        PartSlot slot = PartPattern.slotFor(shapeSquares);
        if (slot == null) {
            return nothing(STATUS_NO_SHAPE);
        }
        // The lowest shape square stands for the whole shape, since all shape squares share one
        // kind.
        Materials.Material material = Materials.evaluate(level, grid.get(Integer.numberOfTrailingZeros(shapeSquares)));
        if (material == null) {
            return nothing(STATUS_BAD_MATERIAL);
        }

        // -1 marks no key, and keyStack is then ItemStack.EMPTY.
        int keySquare = keySquares == 0 ? -1 : Integer.numberOfTrailingZeros(keySquares);
        ItemStack keyStack = keySquare < 0 ? ItemStack.EMPTY : grid.get(keySquare);
        // null means no type of this slot accepts this key, or the lack of one.
        PartType type = PartKeys.typeFor(slot, keyStack);
        if (type == null) {
            return nothing(STATUS_BAD_KEY, 0, slot.ordinal());
        }

        // Every shape square needs the full amount; the key takes one.
        int per = PartMath.discounted(size.costMultiplier(), Materials.isHalfCost(material.textureBlock()));
        for (int i = 0; i < PartPattern.SQUARES; i++) {
            // Checked per square, not in total: one short square refuses the recipe even if others
            // hold extra.
            if (PartPattern.isFilled(shapeSquares, i) && grid.get(i).getCount() < per) {
                return nothing(STATUS_NOT_ENOUGH, per, 0);
            }
        }

        // Tier 1 and no arm mounts.
        ItemStack result = VesselPartItem.create(type,
                new PartData(material.item(), material.textureBlock(), 1, size, material.strength()));
        if (type == PartType.ARM && !keyStack.isEmpty()) {
            // An arm made with a tool as its key comes out armed.
            result.set(ModDataComponents.ARM_TOOL.get(), new ArmTool(keyStack.copyWithCount(1)));
        }
        // number is the per-square cost; detail is the type's ordinal.
        BenchPlan plan = new BenchPlan(result, ItemStack.EMPTY, STATUS_READY_NEW, per, type.ordinal());
        for (int i = 0; i < PartPattern.SQUARES; i++) {
            if (PartPattern.isFilled(shapeSquares, i)) {
                plan.uses[i] = per;
            }
        }
        if (keySquare >= 0) {
            // The key takes one item whatever its count; a tool key goes onto the arm as a single
            // item.
            plan.uses[keySquare] = 1;
        }
        return plan;
    }

    private static Object kindOf(Level level, ItemStack stack) {
        // Materials of one family count as one kind; anything else is its own item.
        Object family = Materials.familyBlock(level, stack);
        return family != null ? family : stack.getItem();
    }

    private static BenchPlan workOnPart(List<ItemStack> grid, int part, int benchLevel, Level level) {
        ItemStack stack = grid.get(part);
        PartData data = PartData.get(stack);
        PartType type = VesselPartItem.typeOf(stack);
        if (data == null || type == null) {
            return nothing(STATUS_BLANK_PART);
        }

        int materialCount = 0;
        int others = 0;
        int other = -1;
        for (int i = 0; i < PartPattern.SQUARES; i++) {
            ItemStack stacked = grid.get(i);
            if (i == part || stacked.isEmpty()) {
                continue;
            }
            // Matching materials are summed across every square, so a cost may be paid from
            // several stacks.
            if (Materials.sameMaterial(level, stacked, data)) {
                materialCount += stacked.getCount();
            } else {
                others++;
                other = i;
            }
        }
        // A mount key, a tool or any stray item counts as the one other. Two of them together are
        // refused.
        if (others > 1) {
            return nothing(STATUS_TOO_MUCH);
        }

        boolean arm = type == PartType.ARM;
        ItemStack tool = ArmTool.of(stack);
        boolean max = data.tier() >= PartMath.MAX_TIER;
        // This may pass MAX_TIER; it is used only when max is false.
        int tier = data.tier() + 1;
        boolean cheap = Materials.isHalfCost(data.textureBlock());
        // The next tier's cost rides out in `number`, even when it can't be paid.
        int cost = max ? 0 : PartMath.discounted(PartMath.tierCost(tier, data.size()), cheap);
        boolean betterBench = !max && tier > PartMath.maxTierForBench(benchLevel);

        if (others == 1) {
            ItemStack key = grid.get(other);
            // The mount key is tested first, so an item that both carries the tag and fits an arm
            // mounts rather than arms.
            if (key.is(ModTags.ARM_MOUNT_KEY)) {
                return armMount(grid, part, other, stack, data, type, materialCount, level);
            }
            if (arm && ArmTool.fits(key)) {
                if (materialCount > 0) {
                    // Fitting a tool takes no materials; both at once is refused.
                    return nothing(STATUS_TOO_MUCH);
                }
                ItemStack result = stack.copy();
                result.set(ModDataComponents.ARM_TOOL.get(), new ArmTool(key.copyWithCount(1)));
                // The old tool, if any, is handed back, and detail 1 marks a swap.
                BenchPlan plan = new BenchPlan(result, tool.copy(), STATUS_READY_WEAPON, 0,
                        tool.isEmpty() ? 0 : 1);
                plan.uses[part] = 1;
                plan.uses[other] = 1;
                return plan;
            }
            // Any other item blocks upgrades, but number still carries the upgrade cost.
            return nothing(STATUS_NEEDS_MATERIAL, cost, 0);
        }

        if (materialCount == 0) {
            // An armed arm alone always unfits, even at max tier or on a bench too low for its
            // next tier.
            if (arm && !tool.isEmpty()) {
                ItemStack result = stack.copy();
                result.remove(ModDataComponents.ARM_TOOL.get());
                BenchPlan plan = new BenchPlan(result, tool.copy(), STATUS_READY_UNFIT, 0, 0);
                plan.uses[part] = 1;
                return plan;
            }
            if (arm) {
                // A bare arm alone: the upgrade cost is shown only when the bench allows it.
                return nothing(STATUS_ARM_ALONE, betterBench ? 0 : cost, 0);
            }
            // For a lone part, the max-tier check comes before the bench check, and both come
            // before cost.
            if (max) {
                return nothing(STATUS_MAX_TIER);
            }
            if (betterBench) {
                return nothing(STATUS_BETTER_BENCH, PartMath.maxTierForBench(benchLevel), 0);
            }
            return nothing(STATUS_PART_ALONE, cost, 0);
        }

        if (max) {
            return nothing(STATUS_MAX_TIER);
        }
        if (betterBench) {
            return nothing(STATUS_BETTER_BENCH, PartMath.maxTierForBench(benchLevel), 0);
        }
        if (materialCount < cost) {
            return nothing(STATUS_NEEDS_MATERIAL, cost, 0);
        }
        ItemStack result = stack.copy();
        // The copy keeps every other component, including a fitted tool and arm mounts; only the
        // tier moves.
        result.set(ModDataComponents.PART_DATA.get(), data.withTier(tier));
        BenchPlan plan = new BenchPlan(result, ItemStack.EMPTY, STATUS_READY_UPGRADE, cost, tier);
        plan.uses[part] = 1;
        // Takes the cost from the material squares. materialCount >= cost was just checked, so it
        // is fully covered.
        plan.spread(grid, part, data, cost, level);
        return plan;
    }

    private static BenchPlan armMount(List<ItemStack> grid, int part, int keySquare, ItemStack stack, PartData data,
            PartType type, int materialCount, Level level) {
        // Checks run in this order: type, tier, a free mount slot, then materials. The first one
        // that fails is reported.
        if (!PartMath.takesArmMounts(type)) {
            return nothing(STATUS_NO_MOUNTS_HERE);
        }
        if (data.tier() < PartMath.ARM_MOUNT_MIN_TIER) {
            return nothing(STATUS_MOUNT_TIER);
        }
        if (data.armMounts() >= PartMath.MAX_ARM_MOUNTS) {
            return nothing(STATUS_MOUNTS_FULL);
        }
        // Each further mount costs armMountCost of the current mount count, halved for half-cost
        // materials.
        int cost = PartMath.discounted(
                PartMath.armMountCost(data.armMounts(), data.size()), Materials.isHalfCost(data.textureBlock()));
        if (materialCount < cost) {
            return nothing(STATUS_NEEDS_MATERIAL, cost, 0);
        }
        ItemStack result = stack.copy();
        // The tier stays the same; one mount is added.
        result.set(ModDataComponents.PART_DATA.get(), data.withArmMounts(data.armMounts() + 1));
        BenchPlan plan = new BenchPlan(result, ItemStack.EMPTY, STATUS_READY_MOUNT, cost, 0);
        plan.uses[part] = 1;
        plan.uses[keySquare] = 1;
        plan.spread(grid, part, data, cost, level);
        return plan;
    }

    /**
     * Greedy from the lowest square: each matching stack gives up to what is still owed, and
     * squares after total is met keep 0. Callers must already have checked that the matching count
     * covers total.
     */
    private void spread(List<ItemStack> grid, int part, PartData data, int total, Level level) {
        int left = total;
        for (int i = 0; i < PartPattern.SQUARES && left > 0; i++) {
            ItemStack stack = grid.get(i);
            if (i == part || !Materials.sameMaterial(level, stack, data)) {
                continue;
            }
            int take = Math.min(left, stack.getCount());
            uses[i] = take;
            left -= take;
        }
    }
}
