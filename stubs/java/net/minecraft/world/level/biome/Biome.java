/* Stand-in for Minecraft's Biome: the stand-in tells biomes apart by key alone. */
package net.minecraft.world.level.biome;

public final class Biome {
}
