/*
 * Tests PowerMath's soul values and time texts on entities made in a fresh console game, with no
 * script played. Power is counted in ticks, 1200 to a minute.
 */
package com.torrito.animatedvessels;

import static com.torrito.animatedvessels.power.PowerMath.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrito.animatedvessels.registry.ModEntities;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

/** PowerMath's soul values and time texts. */
class PowerRulesTest {
    /** Health in minutes, x1.5 for monsters, 15-120; none in vessels or players; named ones no prey. */
    @Test
    void souls() {
        var c = new Console();
        var level = c.game.level;
        Mob big = EntityType.COW.create(level);
        big.getAttribute(Attributes.MAX_HEALTH).setBaseValue(300);
        var v = ModEntities.ANIMATED_VESSEL.get().create(level);
        // A sheep's 8 health is below the 15-minute floor, so it gives 15 minutes.
        assertEquals(15 * 1200, soulPower(EntityType.SHEEP.create(level)));
        assertEquals(20 * 1200, soulPower(EntityType.VILLAGER.create(level)));
        // A zombie's 20 health counts x1.5 as a monster: 30 minutes.
        assertEquals(30 * 1200, soulPower(EntityType.ZOMBIE.create(level)));
        // 300 health is capped at 120 minutes.
        assertEquals(120 * 1200, soulPower(big));
        assertTrue(hasSoul(big) && v.isPrey(big) && !hasSoul(v) && !hasSoul(c.game.player));
        big.setCustomName(Component.literal("Daisy"));
        // Once named, the cow is no longer prey.
        assertFalse(v.isPrey(big));
    }

    /** Minutes round up; from 60 on, hours and minutes. */
    @Test
    void times() {
        assertEquals(0, minutes(-5));
        assertEquals(1, minutes(1200));
        // 1201 ticks are just over one minute and round up to 2.
        assertEquals(2, minutes(1201));
        assertEquals("59 min", timeText(59 * 1200).getString());
        assertEquals("1 h 0 min", minutesText(60).getString());
        // 125 minutes show as 2h 5m.
        assertEquals("2h 5m", shortText(125).getString());
        assertEquals("5m", shortText(5).getString());
    }
}
