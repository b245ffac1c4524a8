/*
 * Sends a burst of splash, rising-bubble and fishing particles at one point. Heavy bursts use two
 * to three times the counts and add end-rod and squid-ink particles.
 */
package dev.jalsaren.anglersedge.event;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;

/** Shared particle telegraph used by fishing encounters on the water. */
public final class WaterTelegraph {

    private WaterTelegraph() {
    }

    public static void burst(ServerLevel level, double x, double y, double z, boolean heavy) {
        // The arguments after the position are the count, the x, y and z spread, and the speed.
        // The bubbles start 0.4 below the point with a taller vertical spread.
        level.sendParticles(ParticleTypes.SPLASH, x, y, z, heavy ? 48 : 22, 0.7, 0.15, 0.7, 0.08);
        level.sendParticles(ParticleTypes.BUBBLE_COLUMN_UP, x, y - 0.4, z,
                heavy ? 36 : 14, 0.4, 0.55, 0.4, 0.02);
        level.sendParticles(ParticleTypes.FISHING, x, y, z, heavy ? 16 : 6, 0.45, 0.1, 0.45, 0.01);
        if (heavy) {
            level.sendParticles(ParticleTypes.END_ROD, x, y + 0.4, z, 14, 0.55, 0.35, 0.55, 0.02);
            level.sendParticles(ParticleTypes.SQUID_INK, x, y, z, 8, 0.35, 0.15, 0.35, 0.01);
        }
    }
}
