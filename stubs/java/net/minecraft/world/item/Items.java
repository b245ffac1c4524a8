/* Stand-in for Minecraft's Items: the vanilla items the mod and its data name, registered under minecraft:. */
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = item("air", 64);
    /**
     * These fish have no food properties here, though all four are food in Minecraft.
     */
    public static final Item COD = item("cod", 64);
    public static final Item SALMON = item("salmon", 64);
    public static final Item PUFFERFISH = item("pufferfish", 64);
    public static final Item TROPICAL_FISH = item("tropical_fish", 64);
    public static final Item STRING = item("string", 64);
    public static final Item WHEAT_SEEDS = item("wheat_seeds", 64);
    public static final Item GOLD_NUGGET = item("gold_nugget", 64);
    public static final Item REDSTONE = item("redstone", 64);
    public static final Item GLOWSTONE_DUST = item("glowstone_dust", 64);
    public static final Item PRISMARINE_CRYSTALS = item("prismarine_crystals", 64);
    public static final Item NAUTILUS_SHELL = item("nautilus_shell", 64);
    public static final Item BOWL = item("bowl", 64);
    public static final Item LEATHER = item("leather", 64);
    /**
     * Boots and bow get no durability here, so getMaxDamage gives 0; both are damageable in
     * Minecraft.
     */
    public static final Item LEATHER_BOOTS = item("leather_boots", 1);
    public static final Item ROTTEN_FLESH = item("rotten_flesh", 64);
    public static final Item STICK = item("stick", 64);
    public static final Item BONE = item("bone", 64);
    public static final Item INK_SAC = item("ink_sac", 64);
    public static final Item TRIPWIRE_HOOK = item("tripwire_hook", 64);
    public static final Item POTION = item("potion", 1);
    public static final Item NAME_TAG = item("name_tag", 64);
    public static final Item SADDLE = item("saddle", 1);
    public static final Item BOW = item("bow", 1);
    public static final Item BOOK = item("book", 64);
    public static final Item ENCHANTED_BOOK = item("enchanted_book", 1);
    public static final Item FISHING_ROD = BuiltInRegistries.ITEM.register(
            ResourceLocation.withDefaultNamespace("fishing_rod"), new FishingRodItem(new Item.Properties().durability(64)));

    private Items() {
    }

    private static Item item(String id, int maxStackSize) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(id),
                new Item(new Item.Properties().stacksTo(maxStackSize)));
    }
}
