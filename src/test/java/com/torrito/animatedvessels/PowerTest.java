/*
 * Tests power cores, the soul jar and cooking chests on kit vessels in one console game per test.
 * kit places a vessel and installs a core at a given power; soul builds a captured soul worth one
 * minute; chest rebuilds a vessel with a cooking chest and loads beef and fuel. Tests mix console
 * commands with direct calls on the vessel and read both the output and the vessel's state.
 */
package com.torrito.animatedvessels;

import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.item.*;
import com.torrito.animatedvessels.part.*;
import com.torrito.animatedvessels.power.*;
import com.torrito.animatedvessels.registry.*;
import java.util.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import static net.minecraft.world.item.Items.*;
import org.junit.jupiter.api.Test;

/** Power, soul jar, cooking chests. */
class PowerTest {
    /**
     * Each test gets a new game, shared by kit, chest and the test body.
     */
    Console c = new Console();

    AnimatedVessel kit(CoreType core, int power) {
        c.play("pick animated_vessels:every_material 0\nuse 0 63 0");
        var all = c.game.level.getAllEntities();
        // The vessel just placed is taken as the last entity of the level's list.
        var v = (AnimatedVessel) all.get(all.size() - 1);
        if (core != null) v.installCore(PowerCoreItem.create(core, power, 0));
        return v;
    }

    static ItemStack soul() {
        var s = new ItemStack(ModItems.CAPTURED_SOUL.get());
        // A cow soul worth 1200 ticks, one minute.
        s.set(ModDataComponents.SOUL_DATA.get(), new SoulData(EntityType.COW, 1200));
        return s;
    }

    /** A furnace core sleeps at 0 and wakes on fuel put in the screen's fuel slot. */
    @Test
    void furnaceCore() {
        var v = kit(CoreType.FURNACE, 30);
        String out = c.play("tick 30\nsay Vessel hello\ntick 10");
        assertTrue(v.isDormant() && out.contains("Vessel is dormant"));
        // Slot 37 is shift-clicked to move the coal into the fuel slot; the fire reads 14m and,
        // 1200 ticks later, 13m.
        out = c.play("give minecraft:coal\nselect 1\nuse entity " + v.getId() + "\nslot 37 shift\ntick\nscreen\ntick 1200\nscreen");
        assertTrue(!v.isDormant() && out.contains("Fire: 14m") && out.contains("Fire: 13m"));
    }

    /** A steam core burns fuel only with water; a bucket fills it; a full tank, a soul refused. */
    @Test
    void steamCore() {
        var v = kit(CoreType.COPPER_STEAM, 0);
        v.getFuelContainer().setItem(0, new ItemStack(COAL, 2));
        c.play("tick 5");
        // Fuel alone does not wake a steam core with an empty tank.
        assertTrue(v.isDormant());
        String use = "use entity " + v.getId(), fill = "give minecraft:water_bucket\n" + use + "\n", out = c.play(fill + fill + "tick");
        // The second bucket meets a full tank of 100 and is refused.
        assertTrue(out.contains("Tank: 100") && out.contains("tank is full"));
        // The player still holds a water bucket, the second one not emptied.
        assertTrue(!v.isDormant() && c.game.player.getMainHandItem().is(WATER_BUCKET));
        c.game.player.getInventory().setItem(0, soul());
        assertTrue(c.play(use).contains("no soul core"));
    }

    /** The last jar catches a soul; villager, pet, vessel refused; a full core refuses it. */
    @Test
    void soulJar() {
        var v = kit(null, 0);
        int id = v.getId();
        // The formatted ids target the villager, the wolf, the vessel, the zombie and then the
        // vessel again.
        String out = c.play(("summon minecraft:villager 3 64 3\nsummon minecraft:wolf 4 64 3 tame\nsummon minecraft:zombie 5 64 3"
                + "\ngive animated_vessels:soul_jar" + "\nuse entity %d".repeat(5)).formatted(id + 1, id + 2, id, id + 3, id));
        assertTrue(out.contains("too strong") && out.contains("belongs to someone") && out.contains("Health 24/24"));
        assertTrue(out.contains("Zombie, worth 30 min.") && out.contains("core is full"));
        v.installCore(PowerCoreItem.create(CoreType.SOUL, 359000, 0));
        // With 359000 ticks plus a 30-minute zombie soul of 36000, the text shows 5 h 0 min.
        assertTrue(c.play("use entity " + id).contains("Fed the soul of Zombie. Power: 5 h 0 min"));
        assertTrue(c.game.player.getMainHandItem().is(ModItems.SOUL_JAR.get()));
    }

    /** A hungry soul core drains per tick, hunts (no villagers, pets), eats carried, lying souls. */
    @Test
    void hungrySoulCore() {
        var v = kit(CoreType.SOUL, 1200);
        v.getStorageContainer().setItem(0, soul());
        var lying = new ItemEntity(c.game.level, 3, 64, 0, soul());
        c.game.level.addFreshEntity(lying);
        c.play("summon minecraft:cow 4 64 4\nsummon minecraft:villager 3 64 3\nsummon minecraft:wolf 2 64 4 tame\ntick 300");
        String out = c.play("entities");
        assertTrue(!out.contains("Cow") && out.contains("Villager") && out.contains("Wolf"));
        Item jar = ModItems.SOUL_JAR.get();
        assertTrue(v.getStorageContainer().getItem(0).is(jar) && lying.getItem().is(jar));
        // 1200 ticks less 300 ticks spent, plus 18000 from the cow (15 minutes) and 2400 from the
        // two souls eaten.
        assertEquals(1200 - 300 + 18000 + 2400, v.getPower());
    }

    /** Chests cook with fuel, smoking twice as fast; progress cools without fuel. */
    @Test
    void cookingChests() {
        var smoker = chest(PartType.SMOKING_CHEST, COAL);
        var smelter = chest(PartType.SMELTING_CHEST, STICK);
        c.play("tick 60");
        // After 60 ticks the smoker is twice as far as the smelter.
        assertTrue(smelter.cookPercent() > 0 && smoker.cookPercent() / 2 == smelter.cookPercent());
        c.play("tick 180");
        assertTrue(smoker.getStorageContainer().getItem(0).is(COOKED_BEEF));
        // The stick burns out; the smelter's progress falls back to 0 and the beef stays raw.
        assertTrue(smelter.cookPercent() == 0 && smelter.getStorageContainer().getItem(0).is(BEEF));
    }

    AnimatedVessel chest(PartType chest, Item fuel) {
        var v = kit(null, 0);
        // Part stacks are copied in BodySlot order so they can be changed and reassembled.
        var parts = new ArrayList<>(Arrays.stream(BodySlot.values()).map(v::getPartStack).toList());
        // Index 1 takes the cooking chest, keeping the old part's data.
        parts.set(1, VesselPartItem.create(chest, PartData.get(parts.get(1))));
        v.assemble(parts, c.game.player);
        v.getStorageContainer().setItem(0, new ItemStack(BEEF));
        v.getFuelContainer().setItem(0, new ItemStack(fuel));
        return v;
    }
}
