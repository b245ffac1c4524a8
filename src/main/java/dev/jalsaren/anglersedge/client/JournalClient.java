/*
 * Opens the journal screen on the client for the given journal stack, replacing whatever screen is
 * currently shown.
 */
package dev.jalsaren.anglersedge.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

/**
 * Ouverture de l'écran du journal côté client.
 */
public final class JournalClient {
    private JournalClient() {
    }

    public static void open(ItemStack journal) {
        Minecraft.getInstance().setScreen(new FishingJournalScreen(journal));
    }
}
