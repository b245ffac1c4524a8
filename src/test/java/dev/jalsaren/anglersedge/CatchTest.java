/*
 * Tests the catch pipeline. A vanilla catch can be swapped for a biome species, bait can be spent
 * and rewrite the drops, and a Leviathan rod can add a bonus copy. Catches are weighed into size
 * brackets and logged in a journal, whose milestones and completion reward are checked. draws
 * builds a scripted RandomSource so each weight and chance check lands on a known value. The
 * AnglersConfig chances are set before the catch they should affect.
 */
package dev.jalsaren.anglersedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsaren.anglersedge.config.AnglersConfig;
import dev.jalsaren.anglersedge.item.BaitEffect;
import dev.jalsaren.anglersedge.item.FishingJournalItem;
import dev.jalsaren.anglersedge.item.ModItems;
import dev.jalsaren.anglersedge.util.BiomeCategory;
import dev.jalsaren.anglersedge.util.FishCatalog;
import dev.jalsaren.anglersedge.util.FishWeight;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;

class CatchTest extends StandInTest {

    /** Draws the given floats in turn; ints and doubles come out as zero. */
    static RandomSource draws(float... floats) {
        // The counter next is shared by all nextFloat calls, so each call takes the following
        // value in order. nextInt and nextDouble always give 0, so any pick made by index lands on
        // the first candidate.
        return new RandomSource() {
            int next;

            @Override
            public int nextInt(int bound) {
                return 0;
            }

            @Override
            public float nextFloat() {
                // The modulo wraps around, so draws(0.5F) returns 0.5 forever. It needs at least
                // one float, since a length of 0 makes % throw ArithmeticException.
                return floats[next++ % floats.length];
            }

            @Override
            public double nextDouble() {
                return 0;
            }
        };
    }

    private ItemStack journal() {
        ItemStack journal = stack(ModItems.FISHING_JOURNAL, 1);
        // Puts the journal stack itself into inventory slot 5 and returns that same object, so
        // tests can read what later catches record in it.
        player.getInventory().items.set(5, journal);
        return journal;
    }

    @Test
    void aReeledInCatchIsSwappedBaitedWeighedAndLogged() {
        level.setBiome(Biomes.OCEAN);
        // A chance of 1.0 forces the swap. In an ocean the new catch is one of the three species
        // filtered for below.
        AnglersConfig.BIOME_FLAVOR_CHANCE.set(1.0);
        hold(InteractionHand.MAIN_HAND, stack(ModItems.STURDY_ROD, 1));
        hold(InteractionHand.OFF_HAND, stack(ModItems.BASIC_BAIT, 3));
        ItemStack journal = journal();

        castAndReel();

        // One of the three baits in the off hand is spent on the catch.
        assertEquals(2, player.getItemInHand(InteractionHand.OFF_HAND).getCount());
        assertTrue(done("bait_used"));
        ItemStack fish = player.getInventory().items.stream()
                .filter(stack -> List.of(ModItems.GLIMMERFIN.get(), ModItems.REEF_CRAB.get(), ModItems.ANGLERFISH.get())
                        .contains(stack.getItem())).findFirst().orElseThrow();
        assertTrue(FishWeight.qualityOf(fish) >= 0);
        // The weighed fish carries two lore lines, the second being its weight (see
        // weightBracketsNameAndWeighTheFish).
        assertEquals(2, fish.get(DataComponents.LORE).lines().size());
        assertEquals(Map.of(FishingJournalItem.catalogId(fish), 1), FishingJournalItem.counts(journal));
        assertTrue(done("first_catch"));
        assertEquals("Journal: your first species is logged!", player.chatMessages.get(0).getString());
    }

    @Test
    void baitIsSpentOnlyOnACatchWithDrops() {
        hold(InteractionHand.OFF_HAND, stack(ModItems.GHOST_BAIT, 2));
        // A catch with no drops leaves both baits in place and awards no bait_used.
        fished();
        assertEquals(2, player.getItemInHand(InteractionHand.OFF_HAND).getCount());
        assertFalse(done("bait_used"));
        // With a cod drop one ghost bait is spent, and the single drop is replaced by one of the
        // listed treasures.
        ItemFishedEvent event = fished(stack(Items.COD, 1));
        assertEquals(1, player.getItemInHand(InteractionHand.OFF_HAND).getCount());
        assertEquals(1, event.getDrops().size());
        assertTrue(List.of(Items.NAME_TAG, Items.SADDLE, Items.NAUTILUS_SHELL, Items.BOW, Items.ENCHANTED_BOOK)
                .contains(event.getDrops().get(0).getItem()));
    }

    @Test
    void onlyARodWithABonusChanceAddsASingleCopy() {
        // A bonus chance of 1.0 isolates the rod as the only deciding factor.
        AnglersConfig.LEVIATHAN_BONUS_CHANCE.set(1.0);
        hold(InteractionHand.MAIN_HAND, stack(ModItems.STURDY_ROD, 1));
        assertEquals(1, fished(stack(Items.SALMON, 3)).getDrops().size());
        hold(InteractionHand.MAIN_HAND, stack(ModItems.LEVIATHAN_ROD, 1));
        // The Leviathan rod appends one extra stack of count 1, even though the original stack has
        // 3.
        NonNullList<ItemStack> drops = fished(stack(Items.SALMON, 3)).getDrops();
        assertEquals(2, drops.size());
        assertEquals(1, drops.get(1).getCount());
        // At a chance of 0.0 the same rod adds nothing.
        AnglersConfig.LEVIATHAN_BONUS_CHANCE.set(0.0);
        assertEquals(1, fished(stack(Items.SALMON, 3)).getDrops().size());
    }

    @Test
    void milestonesFireOnceAndTheCompletionRewardIsPaidOnce() {
        ItemStack journal = journal();
        List<FishCatalog.Species> all = FishCatalog.all();
        // Records every species except the last, so the next catch reaches species_10 but not a
        // complete journal.
        for (int i = 0; i < all.size() - 1; i++) FishingJournalItem.record(journal, all.get(i).id());
        fished(stack(Items.COD, 1));
        assertTrue(done("species_10"));
        assertFalse(done("journal_complete"));
        int messages = player.chatMessages.size();

        // Catching the last species completes the journal, adds 4 shiny lures in total and sends
        // two chat messages.
        fished(new ItemStack(all.get(all.size() - 1).item()));
        assertTrue(done("journal_complete"));
        assertEquals(4, player.getInventory().items.stream().filter(s -> s.is(ModItems.SHINY_LURE.get())).mapToInt(ItemStack::getCount).sum());
        assertEquals(messages + 2, player.chatMessages.size());

        // A further catch sends no new messages and still leaves one reel-upgrade stack, so the
        // completion reward is not paid a second time.
        fished(stack(Items.COD, 1));
        assertEquals(messages + 2, player.chatMessages.size());
        assertEquals(1, player.getInventory().items.stream().filter(s -> s.is(ModItems.REEL_UPGRADE.get())).count());
    }

    @Test
    void weightBracketsNameAndWeighTheFish() {
        ItemStack tiny = new ItemStack(Items.PUFFERFISH);
        // A draw of 0.1 gives the Tiny prefix and a weight in ounces, and the draw itself is
        // stored as the quality.
        FishWeight.apply(tiny, draws(0.1F));
        assertEquals("Tiny Pufferfish", tiny.getHoverName().getString());
        assertEquals("12.0 oz", tiny.get(DataComponents.LORE).lines().get(1).getString());
        assertEquals(0.1F, FishWeight.qualityOf(tiny));

        ItemStack average = new ItemStack(Items.COD);
        // A draw of 0.5 gives the plain name and a weight in pounds; 0.98 below gives the Record
        // prefix.
        FishWeight.apply(average, draws(0.5F));
        assertEquals("Cod", average.getHoverName().getString());
        assertEquals("4.5 lb", average.get(DataComponents.LORE).lines().get(1).getString());

        ItemStack record = new ItemStack(Items.COD);
        FishWeight.apply(record, draws(0.98F));
        assertEquals("Record Cod", record.getHoverName().getString());

        ItemStack tooth = stack(ModItems.SHARK_TOOTH, 1);
        // A non-fish item is left unnamed and keeps quality -1.
        FishWeight.apply(tooth, draws(0.5F));
        assertNull(tooth.get(DataComponents.CUSTOM_NAME));
        assertEquals(-1F, FishWeight.qualityOf(tooth));
    }

    @Test
    void eachBaitRewritesTheDropsItsOwnWay() {
        NonNullList<ItemStack> drops = NonNullList.create();
        drops.add(new ItemStack(Items.STICK, 5));
        drops.add(new ItemStack(Items.SALMON, 40));
        // UPGRADE_JUNK turns the 5 sticks into a single cod and leaves the salmon alone.
        BaitEffect.UPGRADE_JUNK.apply(drops, draws(0F), level.registryAccess());
        assertEquals(1, drops.get(0).getCount());
        assertTrue(drops.get(0).is(Items.COD));
        assertEquals(40, drops.get(1).getCount());

        // DOUBLE_CATCH doubles each count: 1 becomes 2, while 40 would become 80 and is held at
        // the 64 stack limit.
        BaitEffect.DOUBLE_CATCH.apply(drops, draws(0F), level.registryAccess());
        assertEquals(2, drops.get(0).getCount());
        assertEquals(64, drops.get(1).getCount());

        AnglersConfig.SHINY_LURE_CHANCE.set(0.5);
        // At a chance of 0.5, a draw of 0.6 adds nothing. A draw of 0.4 appends a treasure, which
        // is a name tag with nextInt fixed at 0.
        BaitEffect.BONUS_TREASURE_CHANCE.apply(drops, draws(0.6F), level.registryAccess());
        assertEquals(2, drops.size());
        BaitEffect.BONUS_TREASURE_CHANCE.apply(drops, draws(0.4F), level.registryAccess());
        assertTrue(drops.get(2).is(Items.NAME_TAG));

        // GUARANTEE_TREASURE replaces every drop with one treasure stack.
        BaitEffect.GUARANTEE_TREASURE.apply(drops, draws(0F), level.registryAccess());
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).is(Items.NAME_TAG));
        // The enchanted book among the treasure comes enchanted.
        RandomSource random = RandomSource.create(1);
        // Reapplies with a seeded random until the treasure is a book, then checks it carries
        // stored enchantments.
        do BaitEffect.GUARANTEE_TREASURE.apply(drops, random, level.registryAccess()); while (!drops.get(0).is(Items.ENCHANTED_BOOK));
        assertFalse(drops.get(0).get(DataComponents.STORED_ENCHANTMENTS).levels().isEmpty());
    }

    @Test
    void biomeCategoriesAreTestedInOrder() {
        // Map.of has no iteration order, so the map itself does not test order. The pairs do:
        // frozen and snowy biomes map to cold rather than river, deep, ocean or warm.
        Map<net.minecraft.resources.ResourceKey<net.minecraft.world.level.biome.Biome>, String> expected = Map.of(
                Biomes.FROZEN_RIVER, "cold", Biomes.DEEP_FROZEN_OCEAN, "cold", Biomes.SNOWY_BEACH, "cold",
                Biomes.BEACH, "warm", Biomes.DEEP_LUKEWARM_OCEAN, "deep", Biomes.RIVER, "river",
                Biomes.OCEAN, "ocean", Biomes.MANGROVE_SWAMP, "swamp", Biomes.DRIPSTONE_CAVES, "cave",
                Biomes.PLAINS, "generic");
        expected.forEach((biome, category) -> {
            level.setBiome(biome);
            assertEquals(category, BiomeCategory.at(level, BlockPos.containing(0, 0, 0)), biome.toString());
        });
        // The generic category has no flavor pool, so flavorCatch returns null, while cave has
        // one.
        assertNull(FishCatalog.flavorCatch("generic", draws(0F)));
        assertNotNull(FishCatalog.flavorCatch("cave", draws(0F)));
    }
}
