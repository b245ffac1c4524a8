/*
 * Declares the mod's tunable values in one NeoForge config spec, built once in a static
 * initializer. Each value is grouped under a section with push and pop, so a key is stored under
 * its section path, such as encounters.leviathanChance. Handlers read the live value with get() at
 * the moment they roll, so a changed setting applies to the next catch; no copy of it is kept
 * here.
 */
package dev.jalsaren.anglersedge.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Config for the rare encounter chances, fishing bonuses, auto-fisher timing and breeding. */
public final class AnglersConfig {

    /**
     * Built last in the static block, after every value below has been defined, so it describes
     * all of them.
     */
    public static final ModConfigSpec SPEC;

    /**
     * Handlers compare each chance with a nextFloat draw in [0, 1) and act only when the draw is
     * below it. So 0.0 never fires and 1.0 fires on every catch, while the default 0.03 fires on
     * about three catches in a hundred.
     */
    public static final ModConfigSpec.DoubleValue LEVIATHAN_CHANCE;
    public static final ModConfigSpec.DoubleValue SHARK_CHANCE;
    public static final ModConfigSpec.DoubleValue WHALE_CHANCE;

    public static final ModConfigSpec.DoubleValue BIOME_FLAVOR_CHANCE;
    public static final ModConfigSpec.DoubleValue SHINY_LURE_CHANCE;
    public static final ModConfigSpec.DoubleValue LEVIATHAN_BONUS_CHANCE;
    public static final ModConfigSpec.BooleanValue WEATHER_BONUSES;

    /**
     * Intervals are in ticks and clamped to 20–12000. At 20 ticks per second that is one second to
     * ten minutes, and the default 200 is ten seconds.
     */
    public static final ModConfigSpec.IntValue PASSIVE_INTERVAL;
    public static final ModConfigSpec.IntValue POWERED_INTERVAL;
    public static final ModConfigSpec.IntValue WEATHER_INTERVAL_PERCENT;
    /**
     * The default 600 ticks is 30 seconds per offspring. The range runs from one second up to
     * 36000 ticks, which is half an hour.
     */
    public static final ModConfigSpec.IntValue BREED_TIME;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.push("encounters");
        LEVIATHAN_CHANCE = b.comment("Chance per successful catch that an Ancient Leviathan rises. 0 disables it.")
                .defineInRange("leviathanChance", 0.03, 0.0, 1.0);
        SHARK_CHANCE = b.comment("Chance per successful catch that a Reef Shark shows up in ocean or river water.")
                .defineInRange("sharkChance", 0.06, 0.0, 1.0);
        WHALE_CHANCE = b.comment("Chance per successful ocean catch of a distant whale sighting.")
                .defineInRange("whaleChance", 0.05, 0.0, 1.0);
        b.pop();

        b.push("fishing");
        BIOME_FLAVOR_CHANCE = b.comment("Handheld rods only: chance to swap one vanilla drop for a biome fish."
                        + " Auto-fishers roll loot tables instead.")
                .defineInRange("biomeFlavorChance", 0.25, 0.0, 1.0);
        SHINY_LURE_CHANCE = b.comment("Chance that Shiny Lure adds a bonus treasure item.")
                .defineInRange("shinyLureChance", 0.20, 0.0, 1.0);
        LEVIATHAN_BONUS_CHANCE = b.comment("Chance that the Leviathan Rod duplicates one caught stack.")
                .defineInRange("leviathanBonusChance", 0.25, 0.0, 1.0);
        WEATHER_BONUSES = b.comment("Rain adds +1 luck and night adds +1 lure on this mod's rods,"
                        + " and both shorten the auto-fisher wait.")
                .define("weatherBonuses", true);
        b.pop();

        b.push("autoFisher");
        PASSIVE_INTERVAL = b.comment("Ticks between auto-fisher catches with no redstone signal. 20 ticks is one second.")
                .defineInRange("passiveInterval", 200, 20, 12000);
        POWERED_INTERVAL = b.comment("Ticks between catches while the block is powered.")
                .defineInRange("poweredInterval", 60, 20, 12000);
        WEATHER_INTERVAL_PERCENT = b.comment("During rain or night, the wait is multiplied by this percent. 67 is about two thirds.")
                .defineInRange("weatherIntervalPercent", 67, 20, 100);
        b.pop();

        b.push("breeding");
        BREED_TIME = b.comment("Ticks to produce one offspring once a matching pair is stocked next to water.")
                .defineInRange("breedTime", 600, 20, 36000);
        b.pop();

        SPEC = b.build();
    }

    private AnglersConfig() {}
}
