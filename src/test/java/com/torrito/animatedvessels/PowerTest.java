package com.torrito.animatedvessels;

import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.item.*;
import com.torrito.animatedvessels.part.*;
import com.torrito.animatedvessels.power.*;
import com.torrito.animatedvessels.registry.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

/** Jobs 15–17: power cores, the soul jar and the cooking chests, played in the console. */
class PowerTest {
    final Console c = new Console();

    AnimatedVessel kit(CoreType core, int power, int water) {
        c.play("pick animated_vessels:every_material 0\nuse 0 63 0");
        List<?> all = c.game.level.getAllEntities();
        AnimatedVessel v = (AnimatedVessel) all.get(all.size() - 1);
        if (core != null) v.installCore(PowerCoreItem.create(core, power, water));
        return v;
    }

    static ItemStack soul(int power) {
        ItemStack s = new ItemStack(ModItems.CAPTURED_SOUL.get());
        s.set(ModDataComponents.SOUL_DATA.get(), new SoulData(EntityType.COW, power));
        return s;
    }

    /** Job 15: a furnace core drains a tick at a time, goes dormant at 0 and wakes on fuel from the screen's fuel slot. */
    @Test
    void furnaceCoreDormantAndRefuelled() {
        AnimatedVessel v = kit(CoreType.FURNACE, 30, 0);
        c.play("tick 10");
        assertEquals(20, v.getPower());
        String out = c.play("tick 20\nsay Vessel hello\ntick 10");
        assertTrue(v.isDormant() && out.contains("Vessel is dormant and does not answer."), out);
        out = c.play("give minecraft:coal\nselect 1\nuse entity %d\nslot 37 shift\ntick\nscreen\ntick 1200\nscreen".formatted(v.getId()));
        assertFalse(v.isDormant());
        assertTrue(out.contains("Fire: 14m") && out.contains("Fire: 13m"), out);
    }

    /** Job 15: a steam core burns fuel only with water; a bucket fills the tank, a full tank refuses; no soul core, no soul. */
    @Test
    void steamCoreNeedsWater() {
        AnimatedVessel v = kit(CoreType.COPPER_STEAM, 0, 0);
        v.getFuelContainer().setItem(0, new ItemStack(Items.COAL, 2));
        c.play("tick 5");
        assertTrue(v.isDormant());
        String use = "\nuse entity " + v.getId();
        String out = c.play("give minecraft:water_bucket" + use + "\ngive minecraft:water_bucket" + use + "\ntick");
        assertTrue(out.contains("Tank: 100 percent") && out.contains("The tank is full."), out);
        assertTrue(c.game.player.getMainHandItem().is(Items.WATER_BUCKET));
        assertFalse(v.isDormant());
        assertEquals(1, v.getFuelContainer().getItem(0).getCount());
        c.game.player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, soul(1200));
        assertTrue(c.play(use).contains("It has no soul core."));
    }

    /** Jobs 15, 16: a jar (the last in hand) catches a soul worth its health; refusals; a full soul core refuses it, another takes it up to its capacity. */
    @Test
    void soulJarCatchesAndCoreIsFed() {
        AnimatedVessel v = kit(null, 0, 0);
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
                use entity %d
                """.formatted(id + 1, id + 2, id, id + 3, id));
        assertTrue(out.contains("too strong") && out.contains("belongs to someone") && out.contains("Health 24/24"), out);
        assertTrue(out.contains("Caught the soul of Zombie, worth 30 min.") && out.contains("Its soul core is full."), out);
        assertEquals("Captured Soul of Zombie", c.game.player.getMainHandItem().getHoverName().getString());
        v.installCore(PowerCoreItem.create(CoreType.SOUL, 359000, 0));
        assertTrue(c.play("use entity " + id).contains("Fed the soul of Zombie. Power: 5 h 0 min"));
        assertEquals(PowerMath.SOUL_CAPACITY, v.getPower());
        assertTrue(c.game.player.getMainHandItem().is(ModItems.SOUL_JAR.get()));
    }

    /** Job 15: a hungry soul core hunts mobs with souls (not villagers or pets), eats carried souls and fetches lying ones. */
    @Test
    void hungrySoulCoreHuntsAndEats() {
        AnimatedVessel v = kit(CoreType.SOUL, 1200, 0);
        v.getStorageContainer().setItem(0, soul(1200));
        ItemEntity lying = new ItemEntity(c.game.level, 3, 64, 0, soul(1200));
        c.game.level.addFreshEntity(lying);
        c.play("summon minecraft:cow 4 64 4\nsummon minecraft:villager 3 64 3\nsummon minecraft:wolf 2 64 4 tame\ntick 300");
        assertEquals(List.of("player", "animated_vessel", "item", "villager", "wolf"), c.game.level.getAllEntities().stream()
                .map(e -> BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()).getPath()).distinct().toList());
        assertTrue(v.getStorageContainer().getItem(0).is(ModItems.SOUL_JAR.get()) && lying.getItem().is(ModItems.SOUL_JAR.get()));
        assertEquals(1200 - 300 + 18000 + 2400, v.getPower());
    }

    /** Job 17: chests cook carried food with fuel and store the result, smoking twice as fast; progress cools without fuel. */
    @Test
    void cookingChestsCook() {
        AnimatedVessel smoker = chest(kit(null, 0, 0), PartType.SMOKING_CHEST, Items.COAL);
        AnimatedVessel smelter = chest(kit(null, 0, 0), PartType.SMELTING_CHEST, Items.STICK);
        c.play("tick 60");
        assertEquals(smoker.cookPercent() / 2, smelter.cookPercent());
        assertTrue(smelter.cookPercent() > 0);
        c.play("tick 60");
        assertTrue(smoker.getStorageContainer().getItem(0).is(Items.COOKED_BEEF));
        c.play("tick 120");
        assertEquals(0, smelter.cookPercent());
        assertTrue(smelter.getStorageContainer().getItem(0).is(Items.BEEF));
    }

    AnimatedVessel chest(AnimatedVessel v, PartType chest, Item fuel) {
        List<ItemStack> parts = new ArrayList<>();
        for (BodySlot s : BodySlot.values()) parts.add(v.getPartStack(s));
        parts.set(1, VesselPartItem.create(chest, PartData.get(parts.get(1))));
        v.assemble(parts, c.game.player);
        v.getStorageContainer().setItem(0, new ItemStack(Items.BEEF));
        v.getFuelContainer().setItem(0, new ItemStack(fuel));
        return v;
    }
}
