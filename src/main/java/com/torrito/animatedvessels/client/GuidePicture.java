/*
 * Builds a picture of a 3x3 crafting grid with one output slot and draws it with flat filled
 * rectangles. The contents come either from a recipe loaded in the client level or from a prepared
 * bench example. Each square, and the output, holds a list of alternative stacks. draw and itemAt
 * pick the stack to show from the same tick count and use the same slot positions, so the tooltip
 * names the item drawn under the cursor. Callers pass the top-left corner and the screen's tick
 * counter on every frame.
 */
package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.AnimatedVessels;
import com.torrito.animatedvessels.menu.BenchExample;
import com.torrito.animatedvessels.part.PartType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;

/**
 * A 3x3 crafting grid, an arrow and its output, drawn as flat slots for the guide book.
 */
public final class GuidePicture {
    private static final int SLOT = 18;
    private static final int GRID = SLOT * 3;
    private static final int ARROW_GAP = 34;
    /**
     * The grid is 54 wide, then a 34 pixel gap for the arrow, then one 18 pixel output slot: 106
     * by 54 in all.
     */
    public static final int WIDTH = GRID + ARROW_GAP + SLOT;
    public static final int HEIGHT = GRID;

    private static final int SLOT_EDGE = 0xFF8B7355;
    private static final int SLOT_FILL = 0xFFD9C9A3;
    private static final int ARROW = 0xFF6B5335;

    /** 9 squares in grid order, each holding every item its ingredient accepts: a cycle
     *  of alternatives. */
    private final List<List<ItemStack>> squares;
    private final List<ItemStack> outputs;

    private GuidePicture(List<List<ItemStack>> squares, List<ItemStack> outputs) {
        this.squares = squares;
        this.outputs = outputs;
    }

    /** The page's picture, or null when the page has none or its recipe is not loaded. */
    @Nullable
    public static GuidePicture forPage(GuideContent.Page page) {
        return switch (page.picture()) {
            case NONE -> null;
            case RECIPE -> ofRecipe(page.subject());
            // The subject holds the PartType name written by GuideContent, so valueOf maps it back
            // to the constant.
            case PART -> of(BenchExample.newPart(PartType.valueOf(page.subject()), false));
            case ARM_WITH_TOOL -> of(BenchExample.newPart(PartType.ARM, true));
            case UPGRADE -> of(BenchExample.upgrade(2));
            case MOUNT -> of(BenchExample.armMount());
            case FIT_TOOL -> of(BenchExample.fitTool());
        };
    }

    private static GuidePicture of(BenchExample example) {
        return new GuidePicture(example.squares(), example.outputs());
    }

    @Nullable
    private static GuidePicture ofRecipe(String name) {
        ClientLevel level = Minecraft.getInstance().level;
        // With no level loaded there is no recipe manager to search, and the book page shows its
        // text without a picture.
        if (level == null) return null;
        Optional<RecipeHolder<?>> found = level.getRecipeManager().byKey(AnimatedVessels.id(name));
        if (found.isEmpty()) return null;
        Recipe<?> recipe = found.get().value();

        NonNullList<Ingredient> ingredients = recipe.getIngredients();
        // A shaped recipe tells us its own width; everything else is laid out on a 3x3.
        int width = recipe instanceof ShapedRecipe shaped ? shaped.getWidth() : 3;
        List<List<ItemStack>> squares = new ArrayList<>();
        // Starts with nine empty squares, so positions the recipe leaves unfilled draw as empty
        // slots.
        for (int i = 0; i < 9; i++) squares.add(List.of());
        // Ingredients come row by row in rows of width columns. For example, with width 2 and four
        // ingredients, index 3 lands at row 1, column 1, which is grid square 4. Anything past the
        // third row or column is dropped.
        for (int i = 0; i < ingredients.size(); i++) {
            int row = i / width;
            int column = i % width;
            if (row < 3 && column < 3) {
                squares.set(row * 3 + column, List.of(ingredients.get(i).getItems()));
            }
        }
        return new GuidePicture(squares, List.of(recipe.getResultItem(level.registryAccess())));
    }

    /** Alternatives cycle once a second. */
    private static ItemStack showing(List<ItemStack> stacks, int ticks) {
        // At tick 45 with three alternatives, 45 / 20 = 2 and 2 % 3 = 2, so the third stack shows.
        return stacks.isEmpty() ? ItemStack.EMPTY : stacks.get((ticks / 20) % stacks.size());
    }

    public void draw(GuiGraphics guiGraphics, Font font, int x, int y, int ticks) {
        for (int square = 0; square < 9; square++) {
            int slotX = x + (square % 3) * SLOT;
            int slotY = y + (square / 3) * SLOT;
            drawSlot(guiGraphics, slotX, slotY);
            // Each 16 pixel item sits 1 pixel inside its 18 pixel slot, clear of the border.
            drawItem(guiGraphics, font, showing(squares.get(square), ticks), slotX + 1, slotY + 1);
        }

        int arrowY = y + HEIGHT / 2;
        int arrowStart = x + GRID + 6;
        // The shaft runs from x + 60 to x + 76. The 6-column head then reaches x + 82, 6 pixels
        // short of the output slot at x + 88.
        int arrowEnd = x + GRID + ARROW_GAP - 12;
        guiGraphics.fill(arrowStart, arrowY - 1, arrowEnd, arrowY + 1, ARROW);
        // Triangular arrow head, one narrowing column at a time.
        for (int i = 0; i < 6; i++) {
            // Column i spans 12 - 2i pixels around the centre line, from 12 at the shaft end down
            // to 2 at the tip.
            guiGraphics.fill(arrowEnd + i, arrowY - 6 + i, arrowEnd + i + 1, arrowY + 6 - i, ARROW);
        }

        int outX = x + GRID + ARROW_GAP;
        // Centres the output on the grid's middle row: 54 / 2 - 18 / 2 = 18, which is that row's
        // top.
        int outY = y + HEIGHT / 2 - SLOT / 2;
        drawSlot(guiGraphics, outX, outY);
        drawItem(guiGraphics, font, showing(outputs, ticks), outX + 1, outY + 1);
    }

    private static void drawSlot(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.fill(x, y, x + SLOT, y + SLOT, SLOT_EDGE);
        guiGraphics.fill(x + 1, y + 1, x + SLOT - 1, y + SLOT - 1, SLOT_FILL);
    }

    private static void drawItem(GuiGraphics guiGraphics, Font font, ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        guiGraphics.renderItem(stack, x, y);
        guiGraphics.renderItemDecorations(font, stack, x, y);
    }

    /** The item under the cursor, for tooltips, or an empty stack. */
    public ItemStack itemAt(int x, int y, int mouseX, int mouseY, int ticks) {
        // Uses the same slot positions as draw. The half-open bounds give a point on a shared edge
        // to the right or lower slot only.
        for (int square = 0; square < 9; square++) {
            int slotX = x + (square % 3) * SLOT;
            int slotY = y + (square / 3) * SLOT;
            if (mouseX >= slotX && mouseX < slotX + SLOT && mouseY >= slotY && mouseY < slotY + SLOT) {
                return showing(squares.get(square), ticks);
            }
        }
        int outX = x + GRID + ARROW_GAP;
        int outY = y + HEIGHT / 2 - SLOT / 2;
        if (mouseX >= outX && mouseX < outX + SLOT && mouseY >= outY && mouseY < outY + SLOT) {
            return showing(outputs, ticks);
        }
        return ItemStack.EMPTY;
    }
}
