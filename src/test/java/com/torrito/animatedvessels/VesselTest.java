package com.torrito.animatedvessels;

import static com.torrito.animatedvessels.StandTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.item.*;
import com.torrito.animatedvessels.part.*;
import com.torrito.animatedvessels.power.CoreType;
import com.torrito.animatedvessels.task.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Jobs 12, 13, 14 and 34: the vessel kit, handling a vessel, its storage screen, reload. */
class VesselTest {
    static final String KIT = "pick animated_vessels:every_material 10\nuse 2 63 2\n";

    static List<AnimatedVessel> vessels(Console c) {
        return c.game.level.getAllEntities().stream().filter(e -> e instanceof AnimatedVessel)
                .map(e -> (AnimatedVessel) e).toList();
    }

    /** The kit stands up a whole owned vessel with axe and pickaxe arms and a full soul core. */
    @Test
    void kitBuildsArmedVessel() {
        Console c = new Console();
        c.play(KIT);
        AnimatedVessel v = vessels(c).get(0);
        assertTrue(v.isOwnedBy(c.game.player) && v.blockPosition().equals(new BlockPos(2, 64, 2)));
        assertEquals(Items.IRON_AXE, ArmTool.of(v.getPartStack(BodySlot.RIGHT_ARM)).getItem());
        assertEquals(Items.IRON_PICKAXE, ArmTool.of(v.getPartStack(BodySlot.LEFT_ARM)).getItem());
        assertTrue(v.getCoreType() == CoreType.SOUL && v.getPower() == CoreType.SOUL.powerCapacity());
        assertTrue(c.game.player.getMainHandItem().isEmpty());
    }

    /** Status, repair, storage with an empty hand, strangers refused, sneak dismantles into its drops. */
    @Test
    void statusRepairStorageRefuseDismantle() {
        Console c = new Console();
        c.play(KIT);
        AnimatedVessel v = vessels(c).get(0);
        int id = v.getId();
        String out = c.play("give minecraft:stick\nuse entity " + id + "\nattack " + id
                + "\ngive minecraft:oak_planks 2\nuse entity " + id + "\nselect 1\nuse entity " + id + "\nscreen\nclose");
        assertTrue(out.contains("Health 25/25, following you, cargo 0/9. Power: 5 h 0 min"), out);
        assertTrue(out.contains("Health: 25 / 25") && out.contains("(VesselStorageScreen)"), out);
        assertEquals(v.getMaxHealth(), v.getHealth());
        ServerPlayer stranger = new ServerPlayer(c.game.server, c.game.level);
        stranger.setShiftKeyDown(true);
        v.mobInteract(stranger, InteractionHand.MAIN_HAND);
        assertFalse(v.isRemoved());
        v.setStored(0, new ItemStack(Items.COBBLESTONE, 5));
        c.play("sneak on\nuse entity " + id);
        assertTrue(v.isRemoved());
        List<ItemStack> drops = c.game.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem()).toList();
        assertEquals(8, drops.size());
        assertTrue(drops.stream().anyMatch(s -> s.is(Items.COBBLESTONE))
                && drops.stream().anyMatch(s -> PowerCoreItem.dataOf(s).power() > 0), drops.toString());
    }

    /** A big cargo chest pages by 27; a furnace core brings the fuel slot; shift-click sorts into both. */
    @Test
    void storagePagesFuelSlotAndShiftClick() {
        Console c = new Console();
        c.play(STAND + lay(15, 24, 26, 26, 27));
        PartData tier4 = new PartData(Items.OAK_PLANKS, Blocks.OAK_PLANKS, 4, PartSize.SMALL, 1f);
        c.game.player.setItemInHand(InteractionHand.MAIN_HAND, VesselPartItem.create(PartType.CARGO_CHEST, tier4));
        c.play("use 2 64 0\nselect 1\npick animated_vessels:main 8\nselect 0\npick animated_vessels:main 5\n"
                + "use 2 64 0\nclick 3\ngive minecraft:coal 10\nselect 1\ngive minecraft:cobblestone 9\nselect 2");
        AnimatedVessel v = vessels(c).get(0);
        String out = c.play("use entity " + v.getId() + "\nslot 82 shift\nslot 83 shift\nscreen\nclick 2\nscreen");
        assertTrue(out.contains("\"1/2\"") && out.contains("\"2/2\"") && out.contains("\"Fire: 2m\""), out);
        assertTrue(v.getFuelContainer().getItem(0).is(Items.COAL) && v.getStored(0).getCount() == 9);
        assertTrue(c.play("slot 0 shift\ninv").contains("9 Cobblestone") && v.getStored(0).isEmpty());
    }

    /** After reload one vessel is left, saved alike; its order, chain, area, depot and a stand's parts stay. */
    @Test
    void reloadKeepsVesselAndStand() {
        Console c = new Console();
        c.play(KIT + STAND + lay(15));
        AnimatedVessel v = vessels(c).get(0);
        v.giveOrder(VesselTask.at(TaskKind.MOVE, new BlockPos(5, 64, 5)));
        v.addChainStep(VesselTask.at(TaskKind.CHOP, new BlockPos(6, 64, 6)));
        v.markAreaCorner(new BlockPos(0, 64, 0));
        v.markAreaCorner(new BlockPos(3, 64, 3));
        v.setDepot(new BlockPos(9, 64, 9));
        v.setStored(3, new ItemStack(Items.COBBLESTONE, 5));
        v.getFuelContainer().setItem(0, new ItemStack(Items.COAL));
        c.play("tick 5");
        CompoundTag before = v.saveWithoutId(new CompoundTag());
        c.play("reload");
        assertEquals(1, vessels(c).size());
        assertEquals(before, vessels(c).get(0).saveWithoutId(new CompoundTag()));
        assertTrue(before.contains("Order") && v.getPower() < CoreType.SOUL.powerCapacity());
        assertEquals(PartType.COMPANION_HEAD, VesselPartItem.typeOf(stand(c).getPart(BodySlot.HEAD)));
    }
}
