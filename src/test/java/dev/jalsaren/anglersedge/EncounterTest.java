/*
 * Tests the encounters that a catch can trigger with each chance forced to 1.0. The leviathan is
 * an ElderGuardian and the reef shark a Guardian, while a whale sighting spawns no entity and
 * shows only particles and chat. Only one encounter comes per catch: the leviathan takes priority,
 * and the shark follows once the leviathan chance is zero. Each is checked through the entities,
 * sounds, particles and messages the level and player record.
 */
package dev.jalsaren.anglersedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsaren.anglersedge.config.AnglersConfig;
import dev.jalsaren.anglersedge.event.LeviathanEncounterHandler;
import dev.jalsaren.anglersedge.event.ReefSharkHandler;
import dev.jalsaren.anglersedge.item.FishingJournalItem;
import dev.jalsaren.anglersedge.item.ModItems;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biomes;

class EncounterTest extends StandInTest {

    private <T extends Entity> List<T> spawned(Class<T> type) {
        // Scans every entity in the level and keeps those of the given type, cast to it.
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private List<ItemStack> killedBy(Entity killer, net.minecraft.world.entity.LivingEntity victim) {
        // Kills the victim with damage from the killer, then collects the items of every item
        // entity in the level, not only this kill's drops.
        victim.die(new DamageSource(killer));
        return spawned(ItemEntity.class).stream().map(ItemEntity::getItem).toList();
    }

    @Test
    void theLeviathanRisesUnderTheBobberAndPaysScalesWhenSlain() {
        AnglersConfig.LEVIATHAN_CHANCE.set(1.0);
        // With the player at y 64, the leviathan appears one block lower at y 63.
        player.setPos(0, 64, 0);
        fished(new ItemStack(Items.COD));

        ElderGuardian leviathan = spawned(ElderGuardian.class).get(0);
        assertEquals(63, leviathan.getY());
        assertEquals("Ancient Leviathan", leviathan.getCustomName().getString());
        assertTrue(leviathan.getTags().contains(LeviathanEncounterHandler.TAG) && leviathan.isPersistenceRequired());
        // The glowing effect lasts 400 ticks.
        assertEquals(400, leviathan.getEffect(MobEffects.GLOWING).duration());
        assertEquals(1, player.chatMessages.size());
        assertEquals(1, player.actionBarMessages.size());
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.ELDER_GUARDIAN_AMBIENT_LAND));
        assertTrue(level.particles.stream().anyMatch(p -> p.type() == ParticleTypes.SQUID_INK));

        ItemStack journal = stack(ModItems.FISHING_JOURNAL, 1);
        // A journal held in the off hand logs the scales under the leviathan_scale id.
        hold(InteractionHand.OFF_HAND, journal);
        List<ItemStack> drops = killedBy(player, leviathan);
        ItemStack scales = drops.get(0);
        // The kill yields 1 to 3 scales, with "Boss" as the first lore line.
        assertTrue(scales.is(ModItems.LEVIATHAN_SCALE.get()) && scales.getCount() >= 1 && scales.getCount() <= 3);
        assertEquals("Boss", scales.get(DataComponents.LORE).lines().get(0).getString());
        assertTrue(done("leviathan_slain"));
        assertEquals(1, FishingJournalItem.counts(journal).get("anglersedge:leviathan_scale"));
    }

    @Test
    void reefSharksComeOnlyInWateryCategoriesAndDropTeeth() {
        AnglersConfig.SHARK_CHANCE.set(1.0);
        // Before a biome is set no shark appears, even at chance 1.0; the warm ocean below allows
        // one.
        fished(new ItemStack(Items.COD));
        assertTrue(spawned(Guardian.class).isEmpty());

        level.setBiome(Biomes.WARM_OCEAN);
        fished(new ItemStack(Items.COD));
        Guardian shark = spawned(Guardian.class).get(0);
        assertTrue(shark.getTags().contains(ReefSharkHandler.TAG));
        assertEquals("Reef Shark", shark.getCustomName().getString());
        // A shark announces itself on the action bar only, not in chat.
        assertEquals(List.of(), player.chatMessages);
        assertEquals(1, player.actionBarMessages.size());

        ItemStack teeth = killedBy(player, shark).get(0);
        assertTrue(teeth.is(ModItems.SHARK_TOOTH.get()) && teeth.getCount() <= 2);
        assertTrue(done("shark_slain"));
    }

    @Test
    void aWhaleIsSightedOnlyOverOceanCategoriesWithoutSpawningAnything() {
        AnglersConfig.WHALE_CHANCE.set(1.0);
        // A river does not count as an ocean category, so nothing is sighted there.
        level.setBiome(Biomes.RIVER);
        fished(new ItemStack(Items.COD));
        assertFalse(done("whale_sighted"));

        level.setBiome(Biomes.DEEP_OCEAN);
        fished(new ItemStack(Items.COD));
        assertTrue(done("whale_sighted"));
        // Besides item entities, the only entity left is the player, so the whale spawns nothing.
        assertEquals(List.of(player), level.getAllEntities().stream().filter(e -> !(e instanceof ItemEntity)).toList());
        var spout = level.particles.stream().filter(p -> p.type() == ParticleTypes.END_ROD).findFirst().orElseThrow();
        // The spout particle lands 20 to 45 blocks from the origin horizontally, at y 63.6.
        double distance = Math.hypot(spout.x(), spout.z());
        assertTrue(distance >= 20 && distance <= 45, "distance " + distance);
        assertEquals(63.6, spout.y(), 1e-9);
        assertEquals("A whale spouts in the distance...", player.chatMessages.get(0).getString());
    }

    @Test
    void onlyOneEncounterComesWithACatch() {
        AnglersConfig.LEVIATHAN_CHANCE.set(1.0);
        AnglersConfig.SHARK_CHANCE.set(1.0);
        AnglersConfig.WHALE_CHANCE.set(1.0);
        level.setBiome(Biomes.OCEAN);
        // With all three chances forced, only the leviathan comes and no whale is sighted.
        fished(new ItemStack(Items.COD));
        assertEquals(1, spawned(Guardian.class).size());
        assertInstanceOf(ElderGuardian.class, spawned(Guardian.class).get(0));
        assertFalse(done("whale_sighted"));

        // With the leviathan off, the next catch brings a shark as the second guardian, and there
        // is still no whale.
        AnglersConfig.LEVIATHAN_CHANCE.set(0.0);
        fished(new ItemStack(Items.COD));
        assertEquals(2, spawned(Guardian.class).size());
        assertFalse(done("whale_sighted"));
        assertNotNull(spawned(Guardian.class).get(1));
    }
}
