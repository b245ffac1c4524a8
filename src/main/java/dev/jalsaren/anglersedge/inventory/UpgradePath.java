/*
 * Defines rod upgrades as a chain of steps, each turning one rod plus a minimum count of a
 * material into the next rod. preview and materialCost resolve the pair through findStep, which
 * requires exactly one rod. hint runs a fixed sequence of checks so the player sees why a pair
 * fails.
 */
package dev.jalsaren.anglersedge.inventory;

import dev.jalsaren.anglersedge.item.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Rod-tier upgrades: <b>rod + material → next rod</b>.
 */
public final class UpgradePath {
    private record Step(Item fromRod, Item material, int materialCount, Item toRod) {}

    /**
     * The Leviathan rod appears only as a target. findByRod therefore returns null for it, and
     * hint reports the top tier.
     */
    private static final Step[] STEPS = {
            new Step(ModItems.STURDY_ROD.get(), Items.PRISMARINE_CRYSTALS, 4, ModItems.ANGLERS_ROD.get()),
            new Step(ModItems.ANGLERS_ROD.get(), Items.NAUTILUS_SHELL, 2, ModItems.LEVIATHAN_ROD.get()),
    };

    private UpgradePath() {
    }

    /** The upgraded rod the pair yields, or {@link ItemStack#EMPTY}. */
    public static ItemStack preview(ItemStack rod, ItemStack material) {
        Step step = findStep(rod, material);
        // The result is always a single rod of the next tier.
        return step == null ? ItemStack.EMPTY : new ItemStack(step.toRod());
    }

    /** How much of the material slot one upgrade consumes. */
    public static int materialCost(ItemStack rod, ItemStack material) {
        Step step = findStep(rod, material);
        return step == null ? 0 : step.materialCount();
    }

    /**
     * Guide line shown in the result slot: what to do, what's ready, or what's
     * missing, using real item names. Null when the first slot holds no known rod.
     */
    public static Component hint(ItemStack rod, ItemStack material) {
        if (rod.isEmpty() || !isKnownRod(rod)) {
            return null;
        }
        // Stacked rods are rejected before any other check, matching findStep's count rule.
        if (rod.getCount() != 1) {
            return Component.translatable("gui.anglersedge.upgrade_single");
        }
        Step step = findByRod(rod);
        if (step == null) {
            return Component.translatable("gui.anglersedge.upgrade_top");
        }
        if (!preview(rod, material).isEmpty()) {
            return Component.translatable("gui.anglersedge.upgrade_ready", preview(rod, material).getHoverName());
        }
        var need = Component.translatable(step.material().getDescriptionId());
        var to = Component.translatable(step.toRod().getDescriptionId());
        if (material.isEmpty()) {
            return Component.translatable("gui.anglersedge.upgrade_need", step.materialCount(), need, to);
        }
        // For example, an angler's rod with one nautilus shell gives the short hint with 2 needed
        // and 1 present. Any other material falls through to the wrong-item hint.
        if (material.is(step.material()) && material.getCount() < step.materialCount()) {
            return Component.translatable("gui.anglersedge.upgrade_short", step.materialCount(), need, material.getCount());
        }
        return Component.translatable("gui.anglersedge.upgrade_wrong", need, step.materialCount(), to);
    }

    /**
     * Includes the top-tier rod, which no step starts from, so hint can report it instead of
     * returning null.
     */
    private static boolean isKnownRod(ItemStack rod) {
        return rod.is(ModItems.STURDY_ROD.get())
                || rod.is(ModItems.ANGLERS_ROD.get())
                || rod.is(ModItems.LEVIATHAN_ROD.get());
    }

    private static Step findByRod(ItemStack rod) {
        for (Step step : STEPS) {
            if (rod.is(step.fromRod())) {
                return step;
            }
        }
        return null;
    }

    private static Step findStep(ItemStack rod, ItemStack material) {
        // A material stack larger than materialCount still matches, and materialCost then reports
        // how much one upgrade consumes.
        if (rod.isEmpty() || rod.getCount() != 1 || material.isEmpty()) {
            return null;
        }
        for (Step step : STEPS) {
            if (rod.is(step.fromRod()) && material.is(step.material()) && material.getCount() >= step.materialCount()) {
                return step;
            }
        }
        return null;
    }
}
