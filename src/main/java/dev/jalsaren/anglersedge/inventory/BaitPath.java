/*
 * Maps a string-plus-material pair to a bait result and explains why a pair does not craft yet.
 * preview and ingredientBCost both go through find, which returns the first recipe whose items and
 * minimum material count are met. hint returns null unless the first slot holds string, which
 * leaves other inputs to other hint sources.
 */
package dev.jalsaren.anglersedge.inventory;

import dev.jalsaren.anglersedge.item.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Bait recipes: <b>string + material → bait</b> (two inputs, one result).
 */
public final class BaitPath {
    /**
     * countB is both the minimum size of the second stack and the amount one craft takes from it.
     * resultCount is the size of the produced stack.
     */
    private record Recipe(Item ingredientA, Item ingredientB, int countB, Item result, int resultCount) {}

    /**
     * Lookup is first-match, but every recipe uses string as the first ingredient with a distinct
     * material, so at most one can match.
     */
    private static final Recipe[] RECIPES = {
            new Recipe(Items.STRING, Items.WHEAT_SEEDS, 1, ModItems.BASIC_BAIT.get(), 4),
            new Recipe(Items.STRING, Items.GOLD_NUGGET, 1, ModItems.SHINY_LURE.get(), 4),
            new Recipe(Items.STRING, Items.REDSTONE, 1, ModItems.FRENZY_BAIT.get(), 4),
            new Recipe(Items.STRING, Items.GLOWSTONE_DUST, 2, ModItems.GHOST_BAIT.get(), 2),
    };

    private BaitPath() {
    }

    /** The bait the pair yields, or {@link ItemStack#EMPTY}. */
    public static ItemStack preview(ItemStack a, ItemStack b) {
        Recipe r = find(a, b);
        return r == null ? ItemStack.EMPTY : new ItemStack(r.result(), r.resultCount());
    }

    /** How much of the material slot one craft consumes. */
    public static int ingredientBCost(ItemStack a, ItemStack b) {
        Recipe r = find(a, b);
        // Returns zero when nothing matches. For example, string plus one glowstone dust gives 0,
        // because ghost bait needs two.
        return r == null ? 0 : r.countB();
    }

    /** Guide line shown in the result slot: what's ready or what's missing, using real names. */
    public static Component hint(ItemStack a, ItemStack b) {
        if (a.isEmpty() || !a.is(Items.STRING)) {
            return null;
        }
        if (!preview(a, b).isEmpty()) {
            return Component.translatable("gui.anglersedge.upgrade_ready", preview(a, b).getHoverName());
        }
        if (b.isEmpty()) {
            return Component.translatable("gui.anglersedge.bait_need");
        }
        // A known material in too small a count; anything else gets the "wrong item" hint.
        for (Recipe r : RECIPES) {
            if (b.is(r.ingredientB()) && b.getCount() < r.countB()) {
                return Component.translatable("gui.anglersedge.upgrade_short",
                        r.countB(), Component.translatable(r.ingredientB().getDescriptionId()), b.getCount());
            }
        }
        return Component.translatable("gui.anglersedge.bait_wrong");
    }

    private static Recipe find(ItemStack a, ItemStack b) {
        // The string stack's count is never checked, so any non-empty stack of the right item
        // qualifies.
        if (a.isEmpty() || b.isEmpty()) {
            return null;
        }
        for (Recipe r : RECIPES) {
            if (a.is(r.ingredientA()) && b.is(r.ingredientB()) && b.getCount() >= r.countB()) {
                return r;
            }
        }
        return null;
    }
}
