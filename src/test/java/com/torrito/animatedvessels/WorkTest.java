package com.torrito.animatedvessels;

import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

/** Vessels ordered by chat or the command book work a small world. */
class WorkTest {
    final Console c = new Console();

    AnimatedVessel v() {
        // Radius 60 keeps the vessel found while the player is 40 blocks away in followAndStay.
        return c.game.level.getEntitiesOfClass(AnimatedVessel.class, c.game.player.getBoundingBox().inflate(60)).get(0);
    }

    /** Plays commands split by ";", "#" for the vessel's id, "@" for "pick animated_vessels:". */
    String play(String s) {
        // # is replaced only when present, because v() throws before the kit has stood a vessel
        // up.
        return c.play((s.contains("#") ? s.replace("#", "" + v().getId()) : s).replace(";", "\n").replace("@", "pick animated_vessels:"));
    }

    String blocks(int... p) {
        String s = "";
        for (int i = 0; i < p.length; i += 3) s += c.game.level.getBlockState(new BlockPos(p[i], p[i + 1], p[i + 2])) + " ";
        // Strips the block prefix and closing brace, leaving e.g. "wheat[age=0]".
        return s.replaceAll("Block\\{minecraft:|}", "").trim();
    }

    /** A kit vessel "Vessel" (iron axe and pickaxe) with these items in its storage. */
    void kit(String... items) {
        play("@every_material 0;use 2 63 2 up");
        // Each item is given, then shift-clicked from slot 36 into the vessel's storage.
        for (String item : items) play("use entity #;give " + item + ";slot 36 shift;close");
    }

    /** Wakes "Rex": an arm given the tool at the bench, a bare arm, the chest (main tab index). */
    void wake(String tool, int chest) {
        String s = "setblock 3 64 0 animated_vessels:vessel_workbench_1;select 1;@main 26;select 2;give "
                + tool + ";use 3 64 0;slot 38 shift;slot 39 shift;slot 0 shift;close;select 8;setblock 0 64 3 animated_vessels:assembly_stand";
        // Stand clicks in order; 0 uses the stand with whatever is held, without picking an item.
        for (int p : new int[] {0, 26, 15, chest, 24, 27}) s += (p > 0 ? ";@main " + p : "") + ";use 0 64 3";
        // 257 is the Enter key code, which confirms the typed name.
        play(s + ";@main 7;select 0;@main 5;use 0 64 3;type Rex;key 257");
    }

    @Test
    void chop() {
        kit("oak_sapling 2");
        String out = play("fill 5 64 2 5 66 2 oak_log;fill 12 64 2 12 65 2 birch_log;say Vessel stay;tick 10;say Vessel chop;tick 600;inv");
        // Both trunks are felled and replanted at their base; the top birch block is left as air.
        assertEquals("oak_sapling oak_sapling air", blocks(5, 64, 2, 12, 64, 2, 12, 65, 2));
        // Three oak and two birch logs, one per trunk block.
        assertTrue(out.contains("3 Oak Log") && out.contains("2 Birch Log"), out);
        // Two pieces means the message came exactly once.
        assertEquals(2, out.split("nothing left to do").length, out);
    }

    /** The book's patch (obsidian beside it left), then by chat the nearest exposed ore; a walled-off one is given up. */
    @Test
    void mine() {
        kit();
        String out = play("@main 14;use entity #;fill 5 63 5 6 63 6 stone;setblock 4 63 5 obsidian;use 5 63 5 up;"
                + "tick 100;use entity #;setblock 8 64 -3 iron_ore;say Vessel mine;tick 100;inv");
        // The patch is mined, the obsidian beside it stays, and the chat order took the iron ore
        // at 8,64,-3.
        assertEquals("air obsidian air", blocks(6, 63, 6, 4, 63, 5, 8, 64, -3));
        assertTrue(out.contains("4 Cobblestone"), out);
        // The hollow glass shell walls off the nearer coal ore; it must stay while the far iron
        // ore is mined.
        out = play("fill 2 64 -6 8 66 0 glass;fill 3 64 -5 7 66 -1 air;setblock 5 64 -3 coal_ore;setblock -6 64 -3 iron_ore;"
                + "say Vessel mine;tick 1000");
        assertEquals("coal_ore air", blocks(5, 64, -3, -6, 64, -3), out);
    }

    @Test
    void farm() {
        wake("iron_hoe", 20);
        play("fill 4 63 6 6 63 6 farmland;fill 4 64 6 5 64 6 wheat[age=7];setblock 6 64 6 wheat[age=3];say Rex farm;tick 200");
        // Ripe wheat is harvested and replanted at age 0, the age 3 crop is left, and two wheat
        // end up stored.
        assertEquals("wheat[age=0] wheat[age=0] wheat[age=3]", blocks(4, 64, 6, 5, 64, 6, 6, 64, 6));
        assertEquals("2 minecraft:wheat", v().getStored(0).toString());
    }

    /** The nearest sheep is walled off in glass: it is given up and the open one shorn. */
    @Test
    void shear() {
        wake("shears", 20);
        play("fill 2 64 5 8 67 11 glass;fill 5 64 8 5 65 8 air;summon sheep 5 64 8;summon sheep -7 64 -2;say Rex shear;tick 400");
        assertTrue(v().getStored(0).is(Items.WHITE_WOOL));
    }

    /** A book vessel without a cargo chest hands the drops to its owner. */
    @Test
    void collect() {
        kit();
        assertTrue(play("break 5 63 5;break 6 63 5;tick 20;say Vessel collect;tick 100;inv").contains("2 Dirt"));
    }

    /** "unload" empties storage into the chest; what doesn't fit stays. */
    @Test
    void deposit() {
        kit("dirt 64", "stone 64");
        play("setblock 2 64 0 chest");
        Container chest = (Container) c.game.level.getBlockEntity(new BlockPos(2, 64, 0));
        // Fills 26 of the 27 slots, so only slot 26 takes the dirt and the stone stays in storage.
        for (int i = 0; i < 26; i++) chest.setItem(i, new ItemStack(Items.GRAVEL, 64));
        play("say Vessel unload;tick 60");
        assertEquals("64 minecraft:dirt", chest.getItem(26).toString());
        assertEquals("64 minecraft:stone", v().getStored(1).toString());
    }

    /** The owner's target attacked; on guard the zombie killed, the creeper spared; warrior chest ×1.25. */
    @Test
    void guardAndFight() {
        wake("iron_sword", 21);
        // Keeps only the digits of the summon reply, which are the cow's id.
        String cow = play("summon cow 0 64 -2").replaceAll("\\D", "");
        String out = play("attack " + cow + ";tick 100;summon creeper 4 64 -4;summon zombie 6 64 6;say Rex guard;tick 200;entities");
        assertTrue(out.contains("Creeper\" at") && !out.contains("Cow\" at") && !out.contains("Zombie\" at"), out);
        var attack = v().getAttribute(Attributes.ATTACK_DAMAGE);
        // The value divided by the saved base gives the warrior chest's 1.25 multiplier.
        assertEquals(1.25, attack.getValue() / attack.save().getDouble("base"), 1e-6);
    }

    @Test
    void followAndStay() {
        kit();
        play("tp 40 64 0;tick 60");
        assertTrue(v().distanceTo(c.game.player) < 5);
        play("say Vessel stay;tick 20;tp 0 64 40");
        var spot = v().position();
        play("tick 400");
        // A squared distance under 4 means within 2 blocks of where it was told to stay.
        assertTrue(v().distanceToSqr(spot) < 4 && v().distanceTo(c.game.player) > 20);
        play("say Vessel follow;tick 200");
        assertTrue(v().distanceTo(c.game.player) < 5);
    }
}
