/*
 * Builds vessels from a kit (item 10 of the every_material tab used on 2 63 2) or on the assembly
 * stand with StandTest's helpers, works them through Console commands and checks printed text,
 * storage and saved NBT. Both ways take the vessel as the level's second entity, so nothing may be
 * spawned before it.
 */
package com.torrito.animatedvessels;

import static com.torrito.animatedvessels.StandTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.*;
import com.torrito.animatedvessels.task.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

/** Kit, handling a vessel, storage screen, reload. */
class VesselTest {
    static AnimatedVessel kit(Console c) {
        c.play("pick animated_vessels:every_material 10\nuse 2 63 2\n");
        return (AnimatedVessel) c.game.level.getAllEntities().get(1);
    }

    /** The kit stands up an owned vessel with axe and pickaxe arms and a full soul core. */
    @Test
    void kitBuildsArmedVessel() {
        Console c = new Console();
        String out = c.play("data " + kit(c).getId());
        // 360000 power matches the 5 h 0 min status at 20 ticks per second, 72000 per hour; .{44}
        // fixes the exact text length between soul_core and power.
        assertTrue(out.matches("(?s)\\{Pos:\\[2.5d,64.0d,2.5d].*iron_axe.*iron_pickaxe.*Owner.*"
                + "soul_core.{44}power:360000.*"), out);
    }

    /** Status, repair, storage on an empty hand, strangers refused, sneak dismantles into drops. */
    @Test
    void statusRepairStorageRefuseDismantle() {
        Console c = new Console();
        var v = kit(c);
        String use = "\nuse entity " + v.getId();
        // Order matters: status is read with a stick before the attack, the planks use follows it,
        // and the empty slot 1 then opens the storage screen.
        String out = c.play("give minecraft:stick" + use + "\nattack " + v.getId()
                + "\ngive minecraft:oak_planks" + use + "\nselect 1" + use + "\nscreen\nclose");
        assertTrue(out.matches("(?s).*Health 25/25, following you, cargo 0/9. Power: 5 h 0 min.*"
                + "Health: 25 / 25.*\\(VesselStorageScreen\\).*"), out);
        ServerPlayer stranger = new ServerPlayer(c.game.server, c.game.level);
        stranger.setShiftKeyDown(true);
        // A sneaking non-owner must not dismantle the vessel.
        v.mobInteract(stranger, InteractionHand.MAIN_HAND);
        assertFalse(v.isRemoved());
        v.setStored(0, new ItemStack(Items.COBBLESTONE, 5));
        out = c.play("sneak on" + use + "\nentities");
        // The owner's sneaking use must leave eight item entities, counted as in StandTest.
        assertEquals(8, out.split("minecraft:item").length - 1, out);
        // Some entity must still save power:360000, so the core's charge survives dismantling.
        assertTrue(c.game.level.getAllEntities().stream()
                .anyMatch(e -> e.saveWithoutId(new CompoundTag()).toString().contains("power:360000")));
    }

    /** A big cargo chest pages by 27; a furnace core adds the fuel slot; shift-click fills both. */
    @Test
    void storagePagesFuelSlotAndShiftClick() {
        Console c = new Console();
        c.play(STAND + lay(15, 24, 26, 26, 27));
        hold(c, PartType.CARGO_CHEST, 4, 0);
        c.play("use 2 64 0\nselect 1\n" + pick(8) + "select 0\n" + lay(5)
                + "click 3\ngive minecraft:coal 10\nselect 1\ngive minecraft:cobblestone 9\nselect 2");
        var v = (AnimatedVessel) c.game.level.getAllEntities().get(1);
        // Shift-clicking screen slots 82 and 83 must send the coal to the fuel slot and the
        // cobblestone to storage; click 2 turns from page 1/2 to 2/2.
        String out = c.play("use entity " + v.getId() + "\nslot 82 shift\nslot 83 shift\nscreen\nclick 2\nscreen");
        assertTrue(out.matches("(?s).*1/2.*Fire: 2m.*2/2.*"), out);
        assertTrue(v.getFuelContainer().getItem(0).is(Items.COAL) && v.getStored(0).getCount() == 9);
        // Shift-clicking storage slot 0 returns the nine cobblestone to the inventory.
        assertTrue(c.play("slot 0 shift\ninv").contains("9 Cobblestone"));
    }

    /** Reload leaves one vessel saved alike (order, chain, area, cargo, fuel, charge) and stand parts. */
    @Test
    void reloadKeepsVesselAndStand() {
        Console c = new Console();
        var v = kit(c);
        c.play(STAND + lay(15));
        v.giveOrder(VesselTask.at(TaskKind.MOVE, BlockPos.ZERO));
        v.addChainStep(VesselTask.at(TaskKind.CHOP, BlockPos.ZERO));
        v.markAreaCorner(BlockPos.ZERO);
        v.markAreaCorner(BlockPos.ZERO.above());
        v.setDepot(BlockPos.ZERO);
        v.setStored(3, new ItemStack(Items.COBBLESTONE, 5));
        v.getFuelContainer().setItem(0, new ItemStack(Items.COAL));
        // Five ticks drain some power, so the snapshot holds a changed charge rather than the full
        // 360000.
        c.play("tick 5");
        var before = v.saveWithoutId(new CompoundTag());
        c.play("reload");
        var all = c.game.level.getAllEntities();
        // Two entities means reload did not duplicate the vessel.
        assertEquals(2, all.size());
        assertEquals(before, all.get(1).saveWithoutId(new CompoundTag()));
        assertTrue(before.contains("AreaB") && v.getPower() < 360000);
        assertFalse(stand(c).getPart(BodySlot.HEAD).isEmpty());
    }
}
