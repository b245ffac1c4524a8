/*
 * Holds a fixed roster of fish species and answers lookups by item against it. Each species pairs
 * a registry item id with a rarity tier, a habitat, a weight range and sizeable and breedable
 * flags. Every item-based query goes through byItem, which scans the roster in declaration order
 * and resolves each species' item through the registry on demand, so the rarity, weight and
 * breeding helpers all share that one lookup. flavorCatch separately turns a biome category string
 * into a random themed catch item.
 */
package dev.jalsaren.anglersedge.util;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * The mod's fish species: each with its rarity, habitat, weight range and
 * whether it can be sized and bred. Items are looked up lazily by id.
 */
public final class FishCatalog {

    /** Where a species can be caught. */
    public enum Habitat {
        ANY,        // any water body
        OCEAN,      // ocean biomes
        WARM,       // warm biomes
        COLD,       // frozen / cold biomes
        DEEP,       // deep ocean
        RIVER,      // rivers
        SWAMP,      // swamps / mangrove
        CAVE,       // caves
        ENCOUNTER;  // not caught from water

        /**
         * Gives the lower-case constant name, so DEEP gives "deep", the same spelling
         * BiomeCategory.at returns for that category; ANY and ENCOUNTER give "any" and
         * "encounter", which that method never returns.
         */
        public String id() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * One species entry, fixed apart from its lazily resolved item; instances are only built
     * through species() for the roster constants below.
     */
    public static final class Species {
        private final String id;
        private final FishRarity.Tier rarity;
        private final Habitat habitat;
        /**
         * Weight bounds that FishWeight.apply interpolates between and shows in pounds; the
         * encounter entries carry 0 for both and are not sizeable, so they are never rolled.
         */
        private final float minWeight;
        private final float maxWeight;
        private final boolean sizeable;
        private final boolean breedable;
        /** The resolved item, kept once it is no longer AIR. */
        private Item cached;

        private Species(String id, FishRarity.Tier rarity, Habitat habitat,
                        float minWeight, float maxWeight, boolean sizeable, boolean breedable) {
            this.id = id;
            this.rarity = rarity;
            this.habitat = habitat;
            this.minWeight = minWeight;
            this.maxWeight = maxWeight;
            this.sizeable = sizeable;
            this.breedable = breedable;
        }

        public String id() { return id; }
        public FishRarity.Tier rarity() { return rarity; }
        public Habitat habitat() { return habitat; }
        public float minWeight() { return minWeight; }
        public float maxWeight() { return maxWeight; }
        public boolean sizeable() { return sizeable; }
        public boolean breedable() { return breedable; }

        /**
         * The catch item for this species, looked up in the item registry by id.
         * The result is only cached once it resolves to something other than AIR.
         */
        public Item item() {
            // A hit returns the stored item without touching the registry; until the id resolves
            // to a real item, every call repeats the lookup, so an item registered after the first
            // call is still picked up.
            if (cached != null && cached != Items.AIR) {
                return cached;
            }
            Item resolved = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
            if (resolved != Items.AIR) {
                cached = resolved;
            }
            return resolved;
        }
    }

    // ---- The roster.

    public static final Species COD = species("minecraft:cod",
            FishRarity.Tier.COMMON, Habitat.ANY, 1f, 8f, true, true);
    public static final Species SALMON = species("minecraft:salmon",
            FishRarity.Tier.COMMON, Habitat.ANY, 2f, 15f, true, true);
    public static final Species PUFFERFISH = species("minecraft:pufferfish",
            FishRarity.Tier.COMMON, Habitat.ANY, 0.5f, 3f, true, true);
    public static final Species TROPICAL_FISH = species("minecraft:tropical_fish",
            FishRarity.Tier.COMMON, Habitat.WARM, 0.2f, 2f, true, true);
    public static final Species REEF_CRAB = species("anglersedge:reef_crab",
            FishRarity.Tier.COMMON, Habitat.OCEAN, 0.5f, 4f, true, true);
    public static final Species GLIMMERFIN = species("anglersedge:glimmerfin",
            FishRarity.Tier.UNCOMMON, Habitat.OCEAN, 1f, 6f, true, true);
    public static final Species SUNSCALE = species("anglersedge:sunscale",
            FishRarity.Tier.UNCOMMON, Habitat.WARM, 1f, 7f, true, true);
    public static final Species FROST_CHAR = species("anglersedge:frost_char",
            FishRarity.Tier.UNCOMMON, Habitat.COLD, 2f, 12f, true, true);
    public static final Species SWAMP_EEL = species("anglersedge:swamp_eel",
            FishRarity.Tier.UNCOMMON, Habitat.SWAMP, 2f, 10f, true, true);
    public static final Species CAVE_LOACH = species("anglersedge:cave_loach",
            FishRarity.Tier.RARE, Habitat.CAVE, 0.4f, 2.5f, true, true);
    public static final Species ANGLERFISH = species("anglersedge:anglerfish",
            FishRarity.Tier.RARE, Habitat.DEEP, 3f, 20f, true, true);
    /**
     * Encounter species have a zero weight range and are neither sizeable nor breedable, so
     * FishWeight.apply and isBreedable skip them, yet byItem still finds them and they still get a
     * rarity tag.
     */
    public static final Species SHARK_TOOTH = species("anglersedge:shark_tooth",
            FishRarity.Tier.RARE, Habitat.ENCOUNTER, 0f, 0f, false, false);
    public static final Species ABYSSAL_RAY = species("anglersedge:abyssal_ray",
            FishRarity.Tier.EPIC, Habitat.DEEP, 10f, 60f, true, true);
    public static final Species LEVIATHAN_SCALE = species("anglersedge:leviathan_scale",
            FishRarity.Tier.BOSS, Habitat.ENCOUNTER, 0f, 0f, false, false);

    /**
     * Unmodifiable roster whose order is the order byItem scans, so if two entries ever resolved
     * to the same item, the earlier one would win.
     */
    private static final List<Species> ALL = List.of(
            COD, SALMON, PUFFERFISH, TROPICAL_FISH, REEF_CRAB,
            GLIMMERFIN, SUNSCALE, FROST_CHAR, SWAMP_EEL, CAVE_LOACH,
            ANGLERFISH, SHARK_TOOTH, ABYSSAL_RAY, LEVIATHAN_SCALE);

    private FishCatalog() {}

    private static Species species(String id, FishRarity.Tier rarity, Habitat habitat,
                                   float minWeight, float maxWeight,
                                   boolean sizeable, boolean breedable) {
        return new Species(id, rarity, habitat, minWeight, maxWeight, sizeable, breedable);
    }

    public static List<Species> all() { return ALL; }

    public static int size() { return ALL.size(); }

    /** The species whose catch item is this item, or null when there is none. */
    public static Species byItem(Item item) {
        // Linear scan of all fourteen entries that resolves each entry's item as it goes; an item
        // matching no entry yields null, so callers must check the result before using it.
        for (Species species : ALL) {
            if (species.item() == item) {
                return species;
            }
        }
        return null;
    }

    /** Whether this item is a known species marked as breedable. */
    public static boolean isBreedable(Item item) {
        Species species = byItem(item);
        return species != null && species.breedable();
    }

    /** Whether this item is a known fish species. */
    public static boolean isDisplayable(Item item) {
        return byItem(item) != null;
    }

    /**
     * A themed catch for a biome category, picked at random from that category's
     * pool. Null for categories without a pool.
     */
    public static Item flavorCatch(String category, RandomSource random) {
        Species[] pool;
        // Repeated entries weight the uniform pick: in the ocean pool GLIMMERFIN fills two of four
        // slots, so it comes up half the time, while REEF_CRAB and ANGLERFISH each get a quarter.
        switch (category) {
            case "ocean" -> pool = new Species[] {GLIMMERFIN, GLIMMERFIN, REEF_CRAB, ANGLERFISH};
            case "warm" -> pool = new Species[] {SUNSCALE, SUNSCALE, REEF_CRAB, TROPICAL_FISH};
            case "cold" -> pool = new Species[] {FROST_CHAR, FROST_CHAR, GLIMMERFIN};
            case "swamp" -> pool = new Species[] {SWAMP_EEL};
            case "river" -> pool = new Species[] {GLIMMERFIN, SWAMP_EEL, REEF_CRAB};
            case "deep" -> pool = new Species[] {ABYSSAL_RAY, ANGLERFISH, GLIMMERFIN};
            case "cave" -> pool = new Species[] {CAVE_LOACH};
            // "generic" and any other unlisted string have no pool, so the caller gets null rather
            // than an item.
            default -> {
                return null;
            }
        }
        // nextInt(length) picks an index from 0 to length minus 1; the item comes from item() and
        // so can be AIR while the species id is unregistered.
        return pool[random.nextInt(pool.length)].item();
    }
}
