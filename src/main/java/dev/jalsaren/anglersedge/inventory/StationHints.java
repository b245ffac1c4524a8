/*
 * Picks the single guide line and its color for the two-slot station. It asks UpgradePath first,
 * then BaitPath, and falls back to a generic message.
 */
package dev.jalsaren.anglersedge.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * One guide line for the upgrade result slot — rod-upgrade hints take
 * precedence, bait hints fill in when no rod is involved.
 */
public final class StationHints {
    private StationHints() {
    }

    public static Component line(ItemStack a, ItemStack b) {
        if (a.isEmpty() && b.isEmpty()) {
            return Component.translatable("gui.anglersedge.upgrade_empty");
        }
        // This is non-null only when the first slot holds a known rod, so bait hints are reached
        // only when it does not.
        Component rod = UpgradePath.hint(a, b);
        if (rod != null) {
            return rod;
        }
        Component bait = BaitPath.hint(a, b);
        return bait != null ? bait : Component.translatable("gui.anglersedge.upgrade_nomatch");
    }

    /** Hint color: green once an upgrade is ready, grey when empty, brown otherwise. */
    public static int color(ItemStack a, ItemStack b) {
        // Uses the same preview checks that produce a crafting result, so the color turns green
        // exactly when a result exists.
        boolean ready = !UpgradePath.preview(a, b).isEmpty() || !BaitPath.preview(a, b).isEmpty();
        return ready ? 0xFF215C45 : (a.isEmpty() && b.isEmpty() ? 0xFF5C5C5C : 0xFF6E4A32);
    }
}
