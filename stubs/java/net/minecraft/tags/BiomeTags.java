/* Stand-in for Minecraft's BiomeTags: the ocean, river and beach tags with their biomes. */
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public final class BiomeTags {
    public static final TagKey<Biome> IS_OCEAN = tag("is_ocean", Biomes.OCEAN, Biomes.DEEP_OCEAN, Biomes.WARM_OCEAN,
            Biomes.LUKEWARM_OCEAN, Biomes.DEEP_LUKEWARM_OCEAN, Biomes.COLD_OCEAN, Biomes.DEEP_COLD_OCEAN,
            Biomes.FROZEN_OCEAN, Biomes.DEEP_FROZEN_OCEAN);
    public static final TagKey<Biome> IS_RIVER = tag("is_river", Biomes.RIVER, Biomes.FROZEN_RIVER);
    public static final TagKey<Biome> IS_BEACH = tag("is_beach", Biomes.BEACH, Biomes.SNOWY_BEACH);

    private BiomeTags() {
    }

    @SafeVarargs
    private static TagKey<Biome> tag(String name, ResourceKey<Biome>... members) {
        // Members are fixed here, so data packs cannot add biomes to these tags as they can in
        // Minecraft.
        return new TagKey<>(ResourceLocation.withDefaultNamespace(name), Set.of(members));
    }
}
