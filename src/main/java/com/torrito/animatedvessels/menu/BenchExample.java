/*
 * Builds the example recipes shown for the bench, each as a list of input squares plus outputs and
 * a translated note with its values. all() collects a new-part example for every type of every
 * slot, an armed arm, one upgrade per tier from 2 up to the maximum, an arm mount and a tool
 * fitting. Every square holds alternative stacks that rotate through the example materials and
 * tools by index, and outputs are built with the same index so that entry i of each square matches
 * output i. The only shared state is the static material and tool tables.
 */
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

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * One example recipe of the bench, built from the same rules the bench
 * follows: {@link PartMath} for the costs, {@link PartKeys} for the
 * keys, {@link PartPattern} for the shapes.
 */
public record BenchExample(Component heading, int benchLevel,
        List<List<ItemStack>> squares, List<ItemStack> outputs,
        String noteKey, Object[] noteValues) {

    /**
     * Twelve blocks; material(i) wraps over them, so EXAMPLES is 12.
     */
    private static final Block[] EXAMPLE_MATERIALS = {
            Blocks.OAK_PLANKS, Blocks.COBBLESTONE, Blocks.BRICKS,
            Blocks.COPPER_BLOCK, Blocks.IRON_BLOCK, Blocks.GOLD_BLOCK,
            Blocks.QUARTZ_BLOCK, Blocks.AMETHYST_BLOCK, Blocks.DIAMOND_BLOCK,
            Blocks.OBSIDIAN, Blocks.NETHERITE_BLOCK, Blocks.SMOOTH_STONE };

    /**
     * Eight tools; tools() wraps over them to make twelve stacks, so index 8 shows the iron axe
     * again.
     */
    private static final Item[] EXAMPLE_TOOLS = {
            Items.IRON_AXE, Items.IRON_PICKAXE, Items.IRON_SHOVEL,
            Items.IRON_HOE, Items.SHEARS, Items.IRON_SWORD,
            Items.DIAMOND_PICKAXE, Items.TRIDENT };

    /** The size every tier and mount example is built at. */
    private static final PartSize WORKED_SIZE = PartSize.MEDIUM;

    /** The examples rotate through every example material. */
    private static final int EXAMPLES = EXAMPLE_MATERIALS.length;

    /**
     * In the upgrade, mount and tool examples MIDDLE holds the part, LEFT the materials and RIGHT
     * the key or tool.
     */
    private static final int MIDDLE = 4;
    private static final int LEFT = 3;
    private static final int RIGHT = 5;

    /** Every recipe the bench itself follows. */
    public static List<BenchExample> all() {
        List<BenchExample> all = new ArrayList<>();
        for (PartSlot slot : PartSlot.values()) {
            for (PartType type : PartKeys.typesFor(slot)) {
                all.add(newPart(type, false));
            }
        }
        all.add(newPart(PartType.ARM, true));
        // Tier 1 comes from making a new part, so upgrades start at tier 2.
        for (int tier = 2; tier <= PartMath.MAX_TIER; tier++) {
            all.add(upgrade(tier));
        }
        all.add(armMount());
        all.add(fitTool());
        return all;
    }

    /* -- the examples ------------------------------------------------------ */

    public static BenchExample newPart(PartType type, boolean withTool) {
        PartSlot slot = type.slot();
        // The shape is an int that PartPattern.isFilled tests square by square.
        int shape = PartPattern.exampleShape(slot);
        List<List<ItemStack>> squares = emptyGrid();
        for (int i = 0; i < PartPattern.SQUARES; i++) {
            if (PartPattern.isFilled(shape, i)) {
                // Each filled square shows all twelve materials at count 1, in the same order as
                // the outputs.
                squares.set(i, materials(1));
            }
        }
        // Outputs are small, tier-1 parts with no mounts, one per example material.
        List<ItemStack> outputs = parts(type, 1, PartSize.SMALL, 0);
        String note = "jei.animated_vessels.note.plain";
        if (withTool) {
            // The tool goes on the slot's key square and the outputs are replaced by armed copies,
            // so this example shows no tag key even for arm types.
            squares.set(PartPattern.exampleKeySquare(slot), tools());
            outputs = armed(outputs);
            note = "jei.animated_vessels.note.armed";
        } else if (!PartKeys.isPlain(type)) {
            squares.set(PartPattern.exampleKeySquare(slot),
                    tagged(PartKeys.tagFor(type)));
            note = "jei.animated_vessels.note.keyed";
        }
        return new BenchExample(
                Component.translatable("part_type.animated_vessels."
                        + type.id()),
                1, squares, outputs, note, new Object[0]);
    }

    public static BenchExample upgrade(int tier) {
        List<List<ItemStack>> squares = emptyGrid();
        // Inputs sit one tier below the outputs, and both come from everyPart with the same
        // indexes, so input i and output i share type and material.
        squares.set(MIDDLE, everyPart(tier - 1, 0, false));
        // The cost is taken at the medium size and then discounted per material, so half-cost
        // materials show smaller stacks.
        squares.set(LEFT, materialsForEveryPart(
                PartMath.tierCost(tier, WORKED_SIZE)));
        // The note values are the small and large costs of this tier.
        return new BenchExample(
                Component.translatable("tier.animated_vessels." + tier),
                PartMath.benchLevelForTier(tier), squares,
                everyPart(tier, 0, false),
                "jei.animated_vessels.note.upgrade",
                new Object[] {
                        PartMath.tierCost(tier, PartSize.SMALL),
                        PartMath.tierCost(tier, PartSize.LARGE) });
    }

    public static BenchExample armMount() {
        // The example uses the lowest tier that accepts a mount.
        int tier = PartMath.ARM_MOUNT_MIN_TIER;
        List<List<ItemStack>> squares = emptyGrid();
        // Only types that take arm mounts appear; the outputs carry one mount.
        squares.set(MIDDLE, everyPart(tier, 0, true));
        // The cost shown is for the first mount, on a part that has none yet.
        squares.set(LEFT, materialsForEveryPart(
                PartMath.armMountCost(0, WORKED_SIZE)));
        squares.set(RIGHT, tagged(ModTags.ARM_MOUNT_KEY));
        // The note values are the first and second mount costs at the small size.
        return new BenchExample(
                Component.translatable("jei.animated_vessels.heading.mount"),
                1, squares, everyPart(tier, 1, true),
                "jei.animated_vessels.note.mount",
                new Object[] {
                        PartMath.armMountCost(0, PartSize.SMALL),
                        PartMath.armMountCost(1, PartSize.SMALL) });
    }

    public static BenchExample fitTool() {
        List<List<ItemStack>> squares = emptyGrid();
        // The same arm list fills the middle square and is passed to armed(), which copies each
        // arm before fitting a tool.
        List<ItemStack> arms = parts(PartType.ARM, 1, PartSize.SMALL, 0);
        squares.set(MIDDLE, arms);
        squares.set(RIGHT, tools());
        return new BenchExample(
                Component.translatable(
                        "jei.animated_vessels.heading.weapon"),
                1, squares, armed(arms),
                "jei.animated_vessels.note.weapon", new Object[0]);
    }

    /* -- building blocks --------------------------------------------------- */

    private static List<List<ItemStack>> emptyGrid() {
        List<List<ItemStack>> squares = new ArrayList<>();
        for (int i = 0; i < PartPattern.SQUARES; i++) {
            // An empty list leaves the square blank until set() replaces it.
            squares.add(List.of());
        }
        return squares;
    }

    private static Block material(int index) {
        // Wraps the index, so index 13 gives cobblestone.
        return EXAMPLE_MATERIALS[index % EXAMPLES];
    }

    private static List<ItemStack> materials(int count) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < EXAMPLES; i++) {
            stacks.add(new ItemStack(material(i), count));
        }
        return stacks;
    }

    private static List<ItemStack> parts(PartType type, int tier,
            PartSize size, int armMounts) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < EXAMPLES; i++) {
            stacks.add(part(type, material(i), tier, size, armMounts));
        }
        return stacks;
    }

    private static ItemStack part(PartType type, Block block, int tier,
            PartSize size, int armMounts) {
        // The part's item is the block's item, and its strength comes from Materials.
        return VesselPartItem.create(type, new PartData(block.asItem(),
                block, tier, size, Materials.strengthOf(block), armMounts));
    }

    /* The worked types every tier and mount example is made from. */
    private static List<PartType> workedTypes(boolean onlyMountable) {
        List<PartType> types = new ArrayList<>();
        for (PartType type : PartType.values()) {
            // With onlyMountable false, every type is kept.
            if (!onlyMountable || PartMath.takesArmMounts(type)) {
                types.add(type);
            }
        }
        return types;
    }

    private static List<ItemStack> everyPart(int tier, int armMounts,
            boolean onlyMountable) {
        List<ItemStack> stacks = new ArrayList<>();
        List<PartType> types = workedTypes(onlyMountable);
        // The count is the number of all part types, not of the chosen types: the type wraps over
        // types.size() while the material wraps over twelve, so with three mountable types the
        // entries run A, B, C, A... across successive materials.
        for (int i = 0; i < PartType.values().length; i++) {
            stacks.add(part(types.get(i % types.size()), material(i), tier,
                    WORKED_SIZE, armMounts));
        }
        return stacks;
    }

    /** Every worked type side by side needs stacks of every material. */
    private static List<ItemStack> materialsForEveryPart(int count) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < PartType.values().length; i++) {
            // Uses the same material(i) as everyPart, so each material square lines up with the
            // part at that index.
            stacks.add(new ItemStack(material(i), PartMath.discounted(count, Materials.isHalfCost(material(i)))));
        }
        return stacks;
    }

    private static List<ItemStack> tools() {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < EXAMPLES; i++) {
            stacks.add(new ItemStack(EXAMPLE_TOOLS[i % EXAMPLE_TOOLS.length]));
        }
        return stacks;
    }

    private static List<ItemStack> armed(List<ItemStack> arms) {
        List<ItemStack> stacks = new ArrayList<>();
        // Twelve tools, so an arm list longer than twelve still fits by wrapping.
        List<ItemStack> fitted = tools();
        for (int i = 0; i < arms.size(); i++) {
            // Copying leaves the input stacks unarmed, since fitTool shows the same list as its
            // input square.
            ItemStack arm = arms.get(i).copy();
            arm.set(ModDataComponents.ARM_TOOL.get(),
                    new ArmTool(fitted.get(i % fitted.size())));
            stacks.add(arm);
        }
        return stacks;
    }

    private static List<ItemStack> tagged(TagKey<Item> tag) {
        // Every item in the tag becomes an alternative for the square.
        return List.of(Ingredient.of(tag).getItems());
    }
}
