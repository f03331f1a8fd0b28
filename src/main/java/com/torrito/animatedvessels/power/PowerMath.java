package com.torrito.animatedvessels.power;

import com.torrito.animatedvessels.entity.AnimatedVessel;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;

/** Power units, soul values and time display for cores. */
public final class PowerMath {
    /** Minutes are the power currency's true unit (20 ticks a second). */
    public static final int TICKS_PER_MINUTE = 1200;

    /** The soul core's storage. */
    public static final int SOUL_CAPACITY = 360000;

    /**
     * 36000 is 30 minutes of power, a tenth of SOUL_CAPACITY.
     */
    public static final int SOUL_HUNGRY = 36000;

    private static final int WEAKEST_SOUL_MINUTES = 15;
    private static final int STRONGEST_SOUL_MINUTES = 120;
    private static final float SOUL_MINUTES_PER_HEALTH = 1.0F;
    private static final float MONSTER_SOUL_BONUS = 1.5F;

    /**
     * Rain refills one bucket's worth in 24000 / 200 = 120 seconds. PRIMED_POWER is 2400 / 1200 =
     * 2 minutes.
     */
    public static final int WATER_PER_BUCKET = 24000;
    public static final int RAIN_REFILL_PER_SECOND = 200;
    public static final int PRIMED_POWER = 2400;

    /** A mob's soul worth: its max health in minutes, more for monsters, clamped to the soul range. */
    public static int soulPower(LivingEntity mob) {
        // E.g. max health 20 on a monster gives 20 × 1.5 = 30 minutes, i.e. 36000. Health 10 on a
        // non-monster gives 10, raised to 15.
        float minutes = mob.getMaxHealth() * SOUL_MINUTES_PER_HEALTH;
        if (mob instanceof Enemy) {
            minutes *= MONSTER_SOUL_BONUS;
        }
        // Clamped to 15..120 minutes, so the result is at most 144000, under SOUL_CAPACITY.
        int whole = Math.max(WEAKEST_SOUL_MINUTES, Math.min(STRONGEST_SOUL_MINUTES, Math.round(minutes)));
        return whole * TICKS_PER_MINUTE;
    }

    /** Whether an entity has a soul to take: any mob that isn't a vessel. */
    public static boolean hasSoul(LivingEntity entity) {
        // A vessel is refused even where it is a Mob.
        return entity instanceof Mob && !(entity instanceof AnimatedVessel);
    }

    /** Power in whole minutes, rounded up. */
    public static int minutes(int power) {
        // Rounds up: 1200 gives 1, 1201 gives 2, and zero or negative gives 0.
        return power <= 0 ? 0 : (power + TICKS_PER_MINUTE - 1) / TICKS_PER_MINUTE;
    }

    public static Component timeText(int power) {
        return minutesText(minutes(power));
    }

    public static Component minutesText(int minutes) {
        // Hours and the leftover minutes, e.g. 135 gives 2 and 15.
        if (minutes >= 60) {
            return Component.translatable("time.animated_vessels.hours", minutes / 60, minutes % 60);
        }
        return Component.translatable("time.animated_vessels.minutes", minutes);
    }

    public static Component shortText(int minutes) {
        // Same split as minutesText, with the short translation keys.
        if (minutes >= 60) {
            return Component.translatable("time.animated_vessels.hours.short", minutes / 60, minutes % 60);
        }
        return Component.translatable("time.animated_vessels.minutes.short", minutes);
    }

    private PowerMath() {
    }
}
