/*
 * Registers all of the mod's items under the anglersedge namespace through a NeoForge
 * DeferredRegister: rods, baits, catalog fish, hinted utility items, the journal and block items.
 * Each holder's supplier runs only during item registration, so get() on a holder is valid only
 * after that point. The block items call ModBlocks holders inside their suppliers, so they depend
 * on those blocks being registered when the suppliers run.
 */
package dev.jalsaren.anglersedge.item;

import dev.jalsaren.anglersedge.AnglersEdge;
import dev.jalsaren.anglersedge.block.ModBlocks;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    /**
     * Every item below is added through this register, and all ids share the anglersedge
     * namespace.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(AnglersEdge.MOD_ID);

    /**
     * Durability doubles with each rod tier: 96, 192 and then 384 uses.
     */
    public static final DeferredHolder<Item, TieredFishingRodItem> STURDY_ROD = ITEMS.register("sturdy_rod",
            () -> new TieredFishingRodItem(0, 1, new Item.Properties().durability(96)));

    public static final DeferredHolder<Item, TieredFishingRodItem> ANGLERS_ROD = ITEMS.register("anglers_rod",
            () -> new TieredFishingRodItem(1, 2, new Item.Properties().durability(192)));

    /**
     * This rod alone uses the four-argument TieredFishingRodItem constructor, with an extra float
     * value.
     */
    public static final DeferredHolder<Item, TieredFishingRodItem> LEVIATHAN_ROD = ITEMS.register("leviathan_rod",
            () -> new TieredFishingRodItem(2, 3, 0.25F, new Item.Properties().durability(384)));

    /**
     * Each bait item is bound to one BaitEffect. This bait gets UPGRADE_JUNK, and the next three
     * get bonus treasure, double catch and guaranteed treasure.
     */
    public static final DeferredHolder<Item, BaitItem> BASIC_BAIT = ITEMS.register("basic_bait",
            () -> new BaitItem(BaitEffect.UPGRADE_JUNK, new Item.Properties()));

    /**
     * SHINY_LURE is also the reward item that JournalProgress grants four of when the catalog is
     * complete.
     */
    public static final DeferredHolder<Item, BaitItem> SHINY_LURE = ITEMS.register("shiny_lure",
            () -> new BaitItem(BaitEffect.BONUS_TREASURE_CHANCE, new Item.Properties()));

    public static final DeferredHolder<Item, BaitItem> FRENZY_BAIT = ITEMS.register("frenzy_bait",
            () -> new BaitItem(BaitEffect.DOUBLE_CATCH, new Item.Properties()));

    public static final DeferredHolder<Item, BaitItem> GHOST_BAIT = ITEMS.register("ghost_bait",
            () -> new BaitItem(BaitEffect.GUARANTEE_TREASURE, new Item.Properties()));

    /**
     * The catalog species items are edible through the food helper below. The first value is
     * nutrition and the second is the saturation modifier.
     */
    public static final DeferredHolder<Item, Item> GLIMMERFIN = ITEMS.register("glimmerfin",
            () -> new CatalogFishItem(new Item.Properties().food(food(3, 0.15F))));

    public static final DeferredHolder<Item, Item> SWAMP_EEL = ITEMS.register("swamp_eel",
            () -> new CatalogFishItem(new Item.Properties().food(food(2, 0.1F))));

    public static final DeferredHolder<Item, Item> ABYSSAL_RAY = ITEMS.register("abyssal_ray",
            () -> new CatalogFishItem(new Item.Properties().food(food(6, 0.4F))));

    public static final DeferredHolder<Item, Item> SUNSCALE = ITEMS.register("sunscale",
            () -> new CatalogFishItem(new Item.Properties().food(food(3, 0.2F))));

    public static final DeferredHolder<Item, Item> FROST_CHAR = ITEMS.register("frost_char",
            () -> new CatalogFishItem(new Item.Properties().food(food(4, 0.3F))));

    public static final DeferredHolder<Item, Item> CAVE_LOACH = ITEMS.register("cave_loach",
            () -> new CatalogFishItem(new Item.Properties().food(food(2, 0.15F))));

    /**
     * LEVIATHAN_SCALE and SHARK_TOOTH are catalog items built without food properties, so they
     * cannot be eaten.
     */
    public static final DeferredHolder<Item, Item> LEVIATHAN_SCALE = ITEMS.register("leviathan_scale",
            () -> new CatalogFishItem(new Item.Properties()));

    public static final DeferredHolder<Item, Item> REEF_CRAB = ITEMS.register("reef_crab",
            () -> new CatalogFishItem(new Item.Properties().food(food(2, 0.2F))));

    public static final DeferredHolder<Item, Item> ANGLERFISH = ITEMS.register("anglerfish",
            () -> new CatalogFishItem(new Item.Properties().food(food(5, 0.3F))));

    public static final DeferredHolder<Item, Item> SHARK_TOOTH = ITEMS.register("shark_tooth",
            () -> new CatalogFishItem(new Item.Properties()));

    /**
     * HintedItem takes the translation key of its tooltip text.
     */
    public static final DeferredHolder<Item, Item> REEL_UPGRADE = ITEMS.register("reel_upgrade",
            () -> new HintedItem(new Item.Properties(), "tooltip.anglersedge.reel_upgrade"));

    public static final DeferredHolder<Item, Item> NET = ITEMS.register("net",
            () -> new HintedItem(new Item.Properties(), "tooltip.anglersedge.net"));

    /**
     * The journal stacks to 1, so each journal keeps its own catch counts and milestone flags in
     * its custom data.
     */
    public static final DeferredHolder<Item, FishingJournalItem> FISHING_JOURNAL = ITEMS.register("fishing_journal",
            () -> new FishingJournalItem(new Item.Properties().stacksTo(1)));

    /**
     * The block item's supplier calls ModBlocks.UPGRADE_STATION.get() at registration time, so
     * that block must already be registered.
     */
    public static final DeferredHolder<Item, BlockItem> UPGRADE_STATION = ITEMS.register("upgrade_station",
            () -> new HintedBlockItem(ModBlocks.UPGRADE_STATION.get(),
                    new Item.Properties(), "tooltip.anglersedge.upgrade_station"));

    public static final DeferredHolder<Item, BlockItem> AUTO_FISHER = ITEMS.register("auto_fisher",
            () -> new HintedBlockItem(ModBlocks.AUTO_FISHER.get(),
                    new Item.Properties(), "tooltip.anglersedge.auto_fisher"));

    public static final DeferredHolder<Item, BlockItem> FISH_TROPHY = ITEMS.register("fish_trophy",
            () -> new HintedBlockItem(ModBlocks.FISH_TROPHY.get(),
                    new Item.Properties(), "tooltip.anglersedge.fish_trophy"));

    public static final DeferredHolder<Item, BlockItem> BREEDING_TANK = ITEMS.register("breeding_tank",
            () -> new HintedBlockItem(ModBlocks.BREEDING_TANK.get(),
                    new Item.Properties(), "tooltip.anglersedge.breeding_tank"));

    private ModItems() {
    }

    /**
     * The builder sets only nutrition and the saturation modifier; every other food property keeps
     * the builder's default.
     */
    private static FoodProperties food(int nutrition, float saturation) {
        return new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build();
    }
}
