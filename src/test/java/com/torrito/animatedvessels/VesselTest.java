package com.torrito.animatedvessels;

import static com.torrito.animatedvessels.StandTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.part.PartType;
import com.torrito.animatedvessels.task.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

/** Jobs 12, 13, 14 and 34: the vessel kit, handling a vessel, its storage screen, reload. */
class VesselTest {
    static AnimatedVessel kit(Console c) {
        c.play("pick animated_vessels:every_material 10\nuse 2 63 2\n");
        return (AnimatedVessel) c.game.level.getAllEntities().get(1);
    }

    /** The kit stands up a whole owned vessel with axe and pickaxe arms and a full soul core. */
    @Test
    void kitBuildsArmedVessel() {
        Console c = new Console();
        AnimatedVessel v = kit(c);
        String out = c.play("entities\ndata " + v.getId());
        assertTrue(out.contains("\"Vessel\" at 2.5 64.0 2.5 health 25.0 owned") && out.contains("Part_leg:"), out);
        assertTrue(out.contains("iron_axe") && out.contains("iron_pickaxe") && out.contains("soul_core"), out);
        assertTrue(out.contains("power:360000") && c.game.player.getMainHandItem().isEmpty(), out);
    }

    /** Status, repair, storage with an empty hand, strangers refused, sneak dismantles into its drops. */
    @Test
    void statusRepairStorageRefuseDismantle() {
        Console c = new Console();
        AnimatedVessel v = kit(c);
        String use = "\nuse entity " + v.getId();
        String out = c.play("give minecraft:stick" + use + "\nattack " + v.getId()
                + "\ngive minecraft:oak_planks" + use + "\nselect 1" + use + "\nscreen\nclose");
        assertTrue(out.contains("Health 25/25, following you, cargo 0/9. Power: 5 h 0 min"), out);
        assertTrue(out.contains("Health: 25 / 25") && out.contains("(VesselStorageScreen)"), out);
        ServerPlayer stranger = new ServerPlayer(c.game.server, c.game.level);
        stranger.setShiftKeyDown(true);
        v.mobInteract(stranger, InteractionHand.MAIN_HAND);
        assertFalse(v.isRemoved());
        v.setStored(0, new ItemStack(Items.COBBLESTONE, 5));
        out = c.play("sneak on" + use + "\nentities");
        assertEquals(8, out.split("minecraft:item").length - 1, out);
        assertTrue(v.isRemoved() && c.play("data 10").contains("power:360000"));
    }

    /** A big cargo chest pages by 27; a furnace core brings the fuel slot; shift-click sorts into both. */
    @Test
    void storagePagesFuelSlotAndShiftClick() {
        Console c = new Console();
        c.play(STAND + lay(15, 24, 26, 26, 27));
        hold(c, PartType.CARGO_CHEST, 4, 0);
        c.play("use 2 64 0\nselect 1\npick animated_vessels:main 8\nselect 0\npick animated_vessels:main 5\n"
                + "use 2 64 0\nclick 3\ngive minecraft:coal 10\nselect 1\ngive minecraft:cobblestone 9\nselect 2");
        AnimatedVessel v = (AnimatedVessel) c.game.level.getAllEntities().get(1);
        String out = c.play("use entity " + v.getId() + "\nslot 82 shift\nslot 83 shift\nscreen\nclick 2\nscreen");
        assertTrue(out.contains("\"1/2\"") && out.contains("\"2/2\"") && out.contains("\"Fire: 2m\""), out);
        assertTrue(v.getFuelContainer().getItem(0).is(Items.COAL) && v.getStored(0).getCount() == 9);
        assertTrue(c.play("slot 0 shift\ninv").contains("9 Cobblestone") && v.getStored(0).isEmpty());
    }

    /** After reload one vessel is left, saved alike with its order, chain, area and depot; a stand keeps its parts. */
    @Test
    void reloadKeepsVesselAndStand() {
        Console c = new Console();
        AnimatedVessel v = kit(c);
        c.play(STAND + lay(15));
        v.giveOrder(VesselTask.at(TaskKind.MOVE, new BlockPos(5, 64, 5)));
        v.addChainStep(VesselTask.at(TaskKind.CHOP, new BlockPos(6, 64, 6)));
        v.markAreaCorner(BlockPos.ZERO);
        v.markAreaCorner(new BlockPos(3, 64, 3));
        v.setDepot(new BlockPos(9, 64, 9));
        v.setStored(3, new ItemStack(Items.COBBLESTONE, 5));
        v.getFuelContainer().setItem(0, new ItemStack(Items.COAL));
        c.play("tick 5");
        CompoundTag before = v.saveWithoutId(new CompoundTag());
        c.play("reload");
        assertEquals(2, c.game.level.getAllEntities().size());
        assertEquals(before, c.game.level.getAllEntities().get(1).saveWithoutId(new CompoundTag()));
        assertTrue(before.contains("Order") && before.contains("Depot") && v.getPower() < 360000);
        assertFalse(stand(c).getPart(com.torrito.animatedvessels.part.BodySlot.HEAD).isEmpty());
    }
}
