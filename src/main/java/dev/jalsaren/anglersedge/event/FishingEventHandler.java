/*
 * Rewrites the drop list of every fishing catch in a fixed order: a possible biome swap, offhand
 * bait, a rod duplicate roll, rolled weights, then journal logging. Each step edits the same
 * NonNullList in place, so each later step sees the earlier changes. The rod bonus may copy a
 * swapped fish, weights are rolled on that copy too, and the journal records the final list.
 * recordCatch gives the journal path to encounter handlers whose drops never pass through this
 * event.
 */
package dev.jalsaren.anglersedge.event;

import dev.jalsaren.anglersedge.advancement.AnglersCriteria;
import dev.jalsaren.anglersedge.config.AnglersConfig;
import dev.jalsaren.anglersedge.item.BaitItem;
import dev.jalsaren.anglersedge.item.FishingJournalItem;
import dev.jalsaren.anglersedge.item.JournalProgress;
import dev.jalsaren.anglersedge.item.TieredFishingRodItem;
import dev.jalsaren.anglersedge.util.BiomeCategory;
import dev.jalsaren.anglersedge.util.FishCatalog;
import dev.jalsaren.anglersedge.util.FishWeight;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;

/** Post-processes fished catches: biome flavor, bait, rod bonus, fish weights, and journal. */
public final class FishingEventHandler {

    private FishingEventHandler() {}

    @SubscribeEvent
    public static void onItemFished(ItemFishedEvent event) {
        Player player = event.getEntity();
        NonNullList<ItemStack> drops = event.getDrops();

        applyBiomeFlavor(event, drops);

        ItemStack offhand = player.getItemInHand(InteractionHand.OFF_HAND);
        // Bait is spent only when there are drops to change, one item from the offhand stack per
        // catch. The advancement fires only for a server-side player.
        if (!drops.isEmpty() && offhand.getItem() instanceof BaitItem bait) {
            bait.effect().apply(drops, player.getRandom(), player.level().registryAccess());
            offhand.shrink(1);
            if (player instanceof ServerPlayer sp) {
                AnglersCriteria.trigger(sp, AnglersCriteria.BAIT_USED);
            }
        }

        applyRodBonus(player, drops);
        applyFishWeights(player, drops);
        logToJournal(player, drops);
    }

    /** Roll a weight onto each non-empty caught stack. */
    private static void applyFishWeights(Player player, NonNullList<ItemStack> drops) {
        for (ItemStack stack : drops) {
            if (!stack.isEmpty()) {
                // Each stack gets its own roll, including any copy added by the rod bonus.
                FishWeight.apply(stack, player.getRandom());
            }
        }
    }

    /**
     * Occasionally swap one drop for a fish native to the biome category at the hook.
     */
    private static void applyBiomeFlavor(ItemFishedEvent event, NonNullList<ItemStack> drops) {
        if (drops.isEmpty()) {
            return;
        }
        Player player = event.getEntity();
        // Returns when the draw is at or above the chance, so with the default 0.25 only draws
        // below 0.25 go on.
        if (player.getRandom().nextFloat() >= AnglersConfig.BIOME_FLAVOR_CHANCE.get()) {
            return;
        }
        String category = BiomeCategory.at(player.level(), event.getHookEntity().blockPosition());
        Item species = FishCatalog.flavorCatch(category, player.getRandom());
        // When the category has no species, the drops stay unchanged.
        if (species == null) {
            return;
        }
        // The chosen slot is overwritten with a single fish, so the stack that was there is lost
        // whatever its count.
        int slot = player.getRandom().nextInt(drops.size());
        drops.set(slot, new ItemStack(species));
    }

    /** Rods with a bonus roll occasionally add a single copy of one caught item. */
    private static void applyRodBonus(Player player, NonNullList<ItemStack> drops) {
        if (drops.isEmpty()) {
            return;
        }
        ItemStack rod = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (!(rod.getItem() instanceof TieredFishingRodItem tiered)) {
            return;
        }
        // The rod's own bonusRollChance only switches the roll on, and the percentage always comes
        // from config. A rod reporting 0.1 with the config at 0.25 rolls at 25 percent, and a rod
        // reporting 0 never rolls.
        float chance = tiered.bonusRollChance() > 0f
                ? AnglersConfig.LEVIATHAN_BONUS_CHANCE.get().floatValue() : 0f;
        if (chance <= 0f || player.getRandom().nextFloat() >= chance) {
            return;
        }
        // The copy is cut to one item and appended. So a caught stack of 3 yields an extra stack
        // of 1, and the list grows by one.
        ItemStack extra = drops.get(player.getRandom().nextInt(drops.size())).copy();
        extra.setCount(1);
        drops.add(extra);
    }

    /** Record a single catch directly, for encounters that drop items outside the fishing loot table. */
    public static void recordCatch(Player player, ItemStack drop) {
        // Drops without a catalog id are ignored, and so are players who carry no journal.
        // JournalProgress runs once for this single entry.
        String id = FishingJournalItem.catalogId(drop);
        if (id == null) {
            return;
        }
        ItemStack journal = findJournal(player);
        if (journal.isEmpty()) {
            return;
        }
        FishingJournalItem.record(journal, id);
        JournalProgress.afterCatch(player, journal);
    }

    /** Add any catalogued catch to an angler's journal if one is being carried. */
    private static void logToJournal(Player player, NonNullList<ItemStack> drops) {
        if (drops.isEmpty()) {
            return;
        }
        ItemStack journal = findJournal(player);
        if (journal.isEmpty()) {
            return;
        }
        // afterCatch runs once per catch, only when at least one drop was catalogued, even if
        // several ids were recorded.
        boolean any = false;
        for (ItemStack drop : drops) {
            String id = FishingJournalItem.catalogId(drop);
            if (id != null) {
                FishingJournalItem.record(journal, id);
                any = true;
            }
        }
        if (any) {
            JournalProgress.afterCatch(player, journal);
        }
    }

    /**
     * Searches the main hand, then the offhand, then the main inventory list. It returns the first
     * journal as the live stack, so record edits it in place, or EMPTY when none is carried.
     */
    private static ItemStack findJournal(Player player) {
        ItemStack main = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (main.getItem() instanceof FishingJournalItem) {
            return main;
        }
        ItemStack off = player.getItemInHand(InteractionHand.OFF_HAND);
        if (off.getItem() instanceof FishingJournalItem) {
            return off;
        }
        for (ItemStack stack : player.getInventory().items) {
            if (stack.getItem() instanceof FishingJournalItem) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }
}
