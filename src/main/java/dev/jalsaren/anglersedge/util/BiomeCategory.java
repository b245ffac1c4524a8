/*
 * Classifies the biome at a block position into one of eight fixed category strings by testing it
 * against biome keys and tags in a fixed order, so the first matching test decides. A biome that
 * matches nothing falls through to "generic".
 */
package dev.jalsaren.anglersedge.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

/**
 * Maps the biome at a position to one of the coarse fishing categories:
 * swamp, cave, cold, warm, deep, river, ocean or generic.
 */
public final class BiomeCategory {

    private BiomeCategory() {}

    public static String at(Level level, BlockPos pos) {
        Holder<Biome> biome = level.getBiome(pos);
        // Order matters: the specific biomes are checked before the generic river and ocean tags.
        if (biome.is(Biomes.SWAMP) || biome.is(Biomes.MANGROVE_SWAMP)) return "swamp";
        if (biome.is(Biomes.LUSH_CAVES) || biome.is(Biomes.DRIPSTONE_CAVES)) return "cave";
        // Cold runs before the deep test and the river and ocean tags, so FROZEN_RIVER returns
        // "cold" rather than "river" and DEEP_FROZEN_OCEAN returns "cold" rather than "deep".
        if (biome.is(Biomes.FROZEN_OCEAN) || biome.is(Biomes.DEEP_FROZEN_OCEAN)
                || biome.is(Biomes.COLD_OCEAN) || biome.is(Biomes.FROZEN_RIVER)
                || biome.is(Biomes.SNOWY_BEACH)) return "cold";
        if (biome.is(Biomes.WARM_OCEAN) || biome.is(Biomes.LUKEWARM_OCEAN)
                || biome.is(BiomeTags.IS_BEACH)) return "warm";
        if (biome.is(Biomes.DEEP_OCEAN) || biome.is(Biomes.DEEP_COLD_OCEAN)
                || biome.is(Biomes.DEEP_LUKEWARM_OCEAN)) return "deep";
        if (biome.is(BiomeTags.IS_RIVER)) return "river";
        if (biome.is(BiomeTags.IS_OCEAN)) return "ocean";
        return "generic";
    }
}
