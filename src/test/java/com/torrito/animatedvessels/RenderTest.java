package com.torrito.animatedvessels;

import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.item.VesselPartItem;
import com.torrito.animatedvessels.menu.BenchExample;
import com.torrito.animatedvessels.part.*;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;

/** Job 33: `render` draws the vessel and the stand build: material, frame, mount tabs and tools. */
class RenderTest {
    @Test
    void vesselAndStandDraw() {
        Console c = new Console();
        String out = c.play("""
                pick animated_vessels:every_material 29
                use 3 63 3
                setblock 0 64 5 animated_vessels:assembly_stand
                pick animated_vessels:main 15
                use 0 64 5
                """);
        var chest = VesselPartItem.createSample(PartType.CORE_CHEST);
        chest.set(com.torrito.animatedvessels.registry.ModDataComponents.PART_DATA.get(), PartData.get(chest).withTier(3).withArmMounts(2));
        c.game.player.setItemInHand(InteractionHand.MAIN_HAND, chest);
        c.play("use 0 64 5");
        for (int i = 0; i < 3; i++) {
            c.game.player.setItemInHand(InteractionHand.MAIN_HAND, BenchExample.fitTool().outputs().get(0).copy());
            c.play("use 0 64 5");
        }
        out = c.play("render");
        System.out.println(out);
    }
}
