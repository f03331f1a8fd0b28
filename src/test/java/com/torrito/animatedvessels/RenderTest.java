/*
 * Tests the render command's output for a vessel and for a build on an assembly stand. A tier 3
 * chest with 2 arm mounts and a tool fit example go on the stand, and the output must hold exact
 * vertex counts, textures and hand item placements. The vessel is then rebuilt with every part at
 * tier 1 and LARGE size, and the hand item must move.
 */
package com.torrito.animatedvessels;

import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.item.VesselPartItem;
import com.torrito.animatedvessels.menu.BenchExample;
import com.torrito.animatedvessels.part.*;
import com.torrito.animatedvessels.registry.ModDataComponents;
import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** `render` draws the vessel and the stand build: material, frame, mount tabs, tools, scale. */
class RenderTest {
    @Test
    void vesselAndStandDraw() {
        Console c = new Console();
        var p = c.game.player;
        // Places a vessel from every_material item 29 at 3 63 3 and sets a stand at 0 64 5.
        c.play("pick animated_vessels:every_material 29\nuse 3 63 3\nsetblock 0 64 5 animated_vessels:assembly_stand");
        ItemStack chest = VesselPartItem.create(PartType.CORE_CHEST,
                PartData.get(VesselPartItem.createSample(PartType.CORE_CHEST)).withTier(3).withArmMounts(2));
        // The chest, then the tool example's first output, are each used on the stand from the
        // main hand.
        for (ItemStack part : List.of(chest, BenchExample.fitTool().outputs().get(0))) {
            p.setItemInHand(InteractionHand.MAIN_HAND, part.copy());
            c.play("use 0 64 5");
        }
        String out = c.play("render");
        // The vessel draws an iron block frame with an axe in the right hand and a pickaxe in the
        // left.
        assertTrue(out.contains("""
                frame.png): 192 vertices
                  entity_cutout_no_cull(minecraft:textures/atlas/blocks.png): 192 vertices {minecraft:block/iron_block=192}
                  item minecraft:iron_axe x1 third_person_right_hand at 0.32 0.53 0.09
                  item minecraft:iron_pickaxe x1 third_person_left_hand at -0.32 0.53 0.09
                """), out);
        // The stand build draws oak planks and an axe in the right hand.
        assertTrue(out.contains("""
                blocks.png): 48 vertices {minecraft:block/oak_planks=48}
                  entity_cutout_no_cull(animated_vessels:textures/entity/vessel_frame.png): 96 vertices
                  item minecraft:iron_axe x1 third_person_right_hand at 0.25 0.61 0.37
                """), out);
        AnimatedVessel v = c.game.level.getEntitiesOfClass(AnimatedVessel.class, p.getBoundingBox().inflate(9)).get(0);
        List<ItemStack> parts = new ArrayList<>();
        for (BodySlot s : BodySlot.values()) {
            ItemStack part = v.getPartStack(s).copy();
            PartData d = PartData.get(part);
            // Every part keeps its material and texture but becomes tier 1 and LARGE; a stack
            // without part data is kept as it is.
            if (d != null) part.set(ModDataComponents.PART_DATA.get(), new PartData(d.material(), d.textureBlock(), 1, PartSize.LARGE, 1));
            parts.add(part);
        }
        v.assemble(parts, p);
        out = c.play("render");
        // After the rebuild the axe sits at 0.60 1.01 0.17.
        assertTrue(out.contains("iron_axe x1 third_person_right_hand at 0.60 1.01 0.17"), out);
    }
}
