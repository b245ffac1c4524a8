/*
 * Turns the journal's discovered-species count into one-time milestones and a completion reward.
 * Delivery flags live in the journal stack's custom data, so progress belongs to that stack rather
 * than to the player. afterCatch expects the catch to be recorded already, because it reads
 * discovered straight from the journal.
 */
package dev.jalsaren.anglersedge.item;

import dev.jalsaren.anglersedge.advancement.AnglersCriteria;
import dev.jalsaren.anglersedge.util.FishCatalog;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Catch-driven progression for the Fishing Journal, stored in the journal
 * stack's own custom data. Milestones fire their advancement + a chat message
 * the first time a threshold is passed; completing the whole catalog grants a
 * one-time item reward to the player.
 */
public final class JournalProgress {

    private JournalProgress() {
    }

    private static final String TAG_MILESTONES = "Milestones";
    private static final String TAG_REWARD = "RewardGranted";

    /** Called right after a catch was recorded in {@code journal}; only acts for server players. */
    public static void afterCatch(Player player, ItemStack journal) {
        // Client-side players are ignored, so advancements, messages and rewards happen only on
        // the server.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        int discovered = FishingJournalItem.discovered(journal);
        int total = FishCatalog.size();

        // Every threshold is checked on each catch, and award skips anything already flagged. A
        // journal that goes from 4 to 5 species therefore fires only species_5.
        award(serverPlayer, journal, AnglersCriteria.FIRST_CATCH, discovered >= 1);
        award(serverPlayer, journal, AnglersCriteria.SPECIES_5, discovered >= 5);
        award(serverPlayer, journal, AnglersCriteria.SPECIES_10, discovered >= 10);

        // Completion needs every catalog species. The milestone is written before the reward
        // check.
        if (discovered >= total) {
            award(serverPlayer, journal, AnglersCriteria.JOURNAL_COMPLETE, true);
            grantCompletionReward(serverPlayer, journal);
        }
    }

    /** Whether a milestone is already done for this journal. */
    public static boolean milestoneDone(ItemStack journal, String milestone) {
        return milestones(journal).getBoolean(milestone);
    }

    private static void award(ServerPlayer player, ItemStack journal, String milestone, boolean met) {
        if (!met) {
            return;
        }
        // root is reread on every call, and each write stores the whole copied tag. Reading fresh
        // keeps flags set by an earlier award in the same afterCatch from being overwritten.
        CompoundTag root = root(journal);
        CompoundTag milestones = root.getCompound(TAG_MILESTONES);
        if (milestones.getBoolean(milestone)) {
            return; // already delivered
        }
        // The flag is saved before the trigger and the message, so a repeat call for this journal
        // returns early at the check above.
        milestones.putBoolean(milestone, true);
        root.put(TAG_MILESTONES, milestones);
        write(journal, root);

        AnglersCriteria.trigger(player, milestone);
        player.sendSystemMessage(Component.translatable("message.anglersedge.milestone." + milestone));
    }

    private static void grantCompletionReward(ServerPlayer player, ItemStack journal) {
        CompoundTag root = root(journal);
        // The RewardGranted flag stops a second payout for this journal, even if journal_complete
        // is reached again.
        if (root.getBoolean(TAG_REWARD)) {
            return;
        }
        root.putBoolean(TAG_REWARD, true);
        write(journal, root);

        // placeItemBackInInventory adds the items to the player's inventory without the caller
        // checking for free space first.
        player.getInventory().placeItemBackInInventory(new ItemStack(ModItems.SHINY_LURE.get(), 4));
        player.getInventory().placeItemBackInInventory(new ItemStack(ModItems.REEL_UPGRADE.get()));
        player.sendSystemMessage(Component.translatable("message.anglersedge.journal_reward"));
    }

    private static CompoundTag milestones(ItemStack journal) {
        return root(journal).getCompound(TAG_MILESTONES);
    }

    private static CompoundTag root(ItemStack journal) {
        return journal.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    private static void write(ItemStack journal, CompoundTag root) {
        CustomData.set(DataComponents.CUSTOM_DATA, journal, root);
    }
}
