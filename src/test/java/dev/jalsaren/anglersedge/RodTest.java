/*
 * Tests the mod's rods through the FishingHook that a cast creates. Luck and lureSpeed come from
 * the rod's tier plus optional weather bonuses, reeling in ends the cast and costs one durability,
 * and bait in the off hand emits particles at the bobber. A cast only happens when player.fishing
 * is null, so each further cast clears it first.
 */
package dev.jalsaren.anglersedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.jalsaren.anglersedge.config.AnglersConfig;
import dev.jalsaren.anglersedge.item.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.projectile.FishingHook;

class RodTest extends StandInTest {

    /**
     * Uses the held rod once and returns the hook that the use leaves on the player.
     */
    private FishingHook cast(Object rod) {
        hold(InteractionHand.MAIN_HAND, stack(rod, 1));
        player.getItemInHand(InteractionHand.MAIN_HAND).use(level, player, InteractionHand.MAIN_HAND);
        return player.fishing;
    }

    @Test
    void castingGivesTheRodsLevelsWithWeatherBonuses() {
        level.setRainLevel(1.0F);
        level.setDayTime(18000);
        FishingHook stormNight = cast(ModItems.LEVIATHAN_ROD);
        // In rain at night the Leviathan rod gets luck 3 and lure 4. Without bonuses it has 2 and
        // 3, so this weather adds one level to each.
        assertEquals(3, stormNight.luck);
        // lureSpeed is stored as the lure level times 100.
        assertEquals(4 * 100, stormNight.lureSpeed);

        // Clearing the hook makes the next use cast again rather than reel in.
        player.fishing = null;
        AnglersConfig.WEATHER_BONUSES.set(false);
        FishingHook noBonus = cast(ModItems.LEVIATHAN_ROD);
        assertEquals(2, noBonus.luck);
        assertEquals(3 * 100, noBonus.lureSpeed);

        player.fishing = null;
        level.setRainLevel(0F);
        level.setDayTime(6000);
        AnglersConfig.WEATHER_BONUSES.set(true);
        FishingHook clearDay = cast(ModItems.STURDY_ROD);
        // A sturdy rod on a clear day gets no bonus: luck 0 and lure level 1.
        assertEquals(0, clearDay.luck);
        assertEquals(100, clearDay.lureSpeed);

        // Durability doubles with each tier: 96, 192, 384.
        assertEquals(96, stack(ModItems.STURDY_ROD, 1).getMaxDamage());
        assertEquals(192, stack(ModItems.ANGLERS_ROD, 1).getMaxDamage());
        assertEquals(384, stack(ModItems.LEVIATHAN_ROD, 1).getMaxDamage());
    }

    @Test
    void reelingInEndsTheCastAndWearsTheRod() {
        cast(ModItems.ANGLERS_ROD);
        // A second use while the hook is out reels it in and costs one point of durability.
        player.getItemInHand(InteractionHand.MAIN_HAND).use(level, player, InteractionHand.MAIN_HAND);
        assertNull(player.fishing);
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getDamageValue());
    }

    @Test
    void baitInTheOffhandSendsItsParticleAtTheBobberEveryEighthTick() {
        FishingHook hook = cast(ModItems.STURDY_ROD);
        hook.setPos(3, 62, 3);
        hold(InteractionHand.OFF_HAND, stack(ModItems.FRENZY_BAIT, 1));
        // Sixteen ticks at one particle every eighth tick give 2 flames.
        tick(16);
        var sent = level.particles.stream().filter(p -> p.type() == ParticleTypes.FLAME).toList();
        assertEquals(2, sent.size());
        // Each flame appears 0.2 above the hook's y and at the hook's x.
        assertEquals(62.2, sent.get(0).y(), 1e-9);
        assertEquals(0, sent.stream().filter(p -> p.x() != 3).count());

        // A shark tooth is not bait, so 8 more ticks add no particles to the 2 already sent.
        hold(InteractionHand.OFF_HAND, stack(ModItems.SHARK_TOOTH, 1));
        tick(8);
        assertEquals(2, level.particles.size());
    }
}
