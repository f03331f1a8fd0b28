package com.torrito.animatedvessels;

import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.item.*;
import com.torrito.animatedvessels.part.*;
import com.torrito.animatedvessels.power.*;
import com.torrito.animatedvessels.registry.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

/** Jobs 15–17: power cores, the soul jar and the cooking chests, in the console. */
class PowerTest {
    final Console c = new Console();

    AnimatedVessel kit(CoreType core, int power, int water) {
        c.play("pick animated_vessels:every_material 0\nuse 0 63 0");
        var all = c.game.level.getAllEntities();
        var v = (AnimatedVessel) all.get(all.size() - 1);
        if (core != null) v.installCore(PowerCoreItem.create(core, power, water));
        return v;
    }

    static ItemStack soul() {
        var s = new ItemStack(ModItems.CAPTURED_SOUL.get());
        s.set(ModDataComponents.SOUL_DATA.get(), new SoulData(EntityType.COW, 1200));
        return s;
    }

    /** A furnace core drains a tick at a time, goes dormant at 0, wakes on fuel put in the screen's fuel slot. */
    @Test
    void furnaceCore() {
        var v = kit(CoreType.FURNACE, 30, 0);
        c.play("tick 10");
        assertEquals(20, v.getPower());
        String out = c.play("tick 20\nsay Vessel hello\ntick 10");
        assertTrue(v.isDormant() && out.contains("Vessel is dormant"), out);
        out = c.play("give minecraft:coal\nselect 1\nuse entity " + v.getId() + "\nslot 37 shift\ntick\nscreen\ntick 1200\nscreen");
        assertTrue(!v.isDormant() && out.contains("Fire: 14m") && out.contains("Fire: 13m"), out);
    }

    /** A steam core burns fuel only with water; a bucket fills it, a full tank refuses; no soul core, no soul. */
    @Test
    void steamCore() {
        var v = kit(CoreType.COPPER_STEAM, 0, 0);
        v.getFuelContainer().setItem(0, new ItemStack(Items.COAL, 2));
        c.play("tick 5");
        assertTrue(v.isDormant());
        String use = "\nuse entity " + v.getId(), out = c.play("give minecraft:water_bucket" + use + "\ngive minecraft:water_bucket" + use + "\ntick");
        assertTrue(out.contains("Tank: 100 percent") && out.contains("The tank is full."), out);
        assertTrue(!v.isDormant() && c.game.player.getMainHandItem().is(Items.WATER_BUCKET));
        assertEquals(1, v.getFuelContainer().getItem(0).getCount());
        c.game.player.setItemInHand(InteractionHand.MAIN_HAND, soul());
        assertTrue(c.play(use).contains("It has no soul core."));
    }

    /** The last jar in hand catches a soul worth its health; villager, pet, vessel refused; a full core refuses it, another fills to capacity. */
    @Test
    void soulJarAndFeeding() {
        var v = kit(null, 0, 0);
        int id = v.getId();
        String out = c.play("""
                summon minecraft:villager 3 64 3
                summon minecraft:wolf 4 64 3 tame
                summon minecraft:zombie 5 64 3
                give animated_vessels:soul_jar
                use entity %d
                use entity %d
                use entity %d
                use entity %d
                use entity %d""".formatted(id + 1, id + 2, id, id + 3, id));
        assertTrue(out.contains("too strong") && out.contains("belongs to someone") && out.contains("Health 24/24"), out);
        assertTrue(out.contains("Caught the soul of Zombie, worth 30 min.") && out.contains("Its soul core is full."), out);
        assertEquals("Captured Soul of Zombie", c.game.player.getMainHandItem().getHoverName().getString());
        v.installCore(PowerCoreItem.create(CoreType.SOUL, 359000, 0));
        assertTrue(c.play("use entity " + id).contains("Fed the soul of Zombie. Power: 5 h 0 min"));
        assertEquals(PowerMath.SOUL_CAPACITY, v.getPower());
        assertTrue(c.game.player.getMainHandItem().is(ModItems.SOUL_JAR.get()));
    }

    /** A hungry soul core hunts a cow (not villagers or pets), eats carried souls and fetches lying ones. */
    @Test
    void hungrySoulCore() {
        var v = kit(CoreType.SOUL, 1200, 0);
        v.getStorageContainer().setItem(0, soul());
        var lying = new ItemEntity(c.game.level, 3, 64, 0, soul());
        c.game.level.addFreshEntity(lying);
        c.play("summon minecraft:cow 4 64 4\nsummon minecraft:villager 3 64 3\nsummon minecraft:wolf 2 64 4 tame\ntick 300");
        assertEquals(List.of("player", "animated_vessel", "item", "villager", "wolf"), c.game.level.getAllEntities().stream()
                .map(e -> BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()).getPath()).distinct().toList());
        assertTrue(v.getStorageContainer().getItem(0).is(ModItems.SOUL_JAR.get()) && lying.getItem().is(ModItems.SOUL_JAR.get()));
        assertEquals(1200 - 300 + 18000 + 2400, v.getPower());
    }

    /** Chests cook carried food with fuel and store it, smoking twice as fast; progress cools without fuel. */
    @Test
    void cookingChests() {
        var smoker = chest(PartType.SMOKING_CHEST, Items.COAL);
        var smelter = chest(PartType.SMELTING_CHEST, Items.STICK);
        c.play("tick 60");
        assertTrue(smelter.cookPercent() > 0 && smoker.cookPercent() / 2 == smelter.cookPercent());
        c.play("tick 180");
        assertTrue(smoker.getStorageContainer().getItem(0).is(Items.COOKED_BEEF));
        assertTrue(smelter.cookPercent() == 0 && smelter.getStorageContainer().getItem(0).is(Items.BEEF));
    }

    AnimatedVessel chest(PartType chest, Item fuel) {
        var v = kit(null, 0, 0);
        List<ItemStack> parts = new ArrayList<>();
        for (BodySlot s : BodySlot.values()) parts.add(v.getPartStack(s));
        parts.set(1, VesselPartItem.create(chest, PartData.get(parts.get(1))));
        v.assemble(parts, c.game.player);
        v.getStorageContainer().setItem(0, new ItemStack(Items.BEEF));
        v.getFuelContainer().setItem(0, new ItemStack(fuel));
        return v;
    }
}
