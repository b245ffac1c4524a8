/*
 * Gives the fish-event listeners one per-thread flag, so only the first listener to claim a catch
 * spawns an encounter. The flag stays claimed until reset, and the leviathan listener calls reset
 * at the start of its own handling.
 */
package dev.jalsaren.anglersedge.event;

import net.minecraft.world.entity.projectile.FishingHook;

/** Allows at most one encounter per catch; the first handler to claim wins. */
public final class EncounterGate {

    private static final ThreadLocal<Boolean> CLAIMED =
            ThreadLocal.withInitial(() -> Boolean.FALSE);

    private EncounterGate() {}

    /** Call at the start of each catch. Resets this thread's claim. */
    public static void reset() {
        CLAIMED.set(false);
    }

    /**
     * Try to claim the right to spawn an encounter for this catch. Only one encounter
     * may spawn per catch.
     *
     * @return true if this encounter may spawn
     */
    public static boolean tryClaim(FishingHook hook) {
        // The hook is used only for a null check. The flag belongs to the thread, not to the hook.
        if (hook == null || CLAIMED.get()) {
            return false;
        }
        CLAIMED.set(true);
        return true;
    }
}
