/*
 * Registers one criterion trigger and gives server code a single call for firing a named
 * milestone. Advancement files name a milestone string, and gameplay code passes one of these
 * constants. Only criteria whose string matches exactly are completed.
 */
package dev.jalsaren.anglersedge.advancement;

import dev.jalsaren.anglersedge.AnglersEdge;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Milestone advancement trigger. One generic trigger, matched against the milestone
 * name constants below.
 */
public final class AnglersCriteria {

    public static final DeferredRegister<CriterionTrigger<?>> TRIGGERS =
            DeferredRegister.create(Registries.TRIGGER_TYPE, AnglersEdge.MOD_ID);

    /**
     * The holder resolves only after the trigger registry event, so trigger must not run before
     * registration.
     */
    public static final DeferredHolder<CriterionTrigger<?>, MilestoneTrigger> MILESTONE =
            TRIGGERS.register("milestone", MilestoneTrigger::new);

    private AnglersCriteria() {}

    /**
     * These values must equal the "milestone" field in advancement files exactly, because matching
     * uses String.equals.
     */
    public static final String FIRST_CATCH = "first_catch";
    public static final String SPECIES_5 = "species_5";
    public static final String SPECIES_10 = "species_10";
    public static final String JOURNAL_COMPLETE = "journal_complete";
    public static final String BAIT_USED = "bait_used";
    public static final String TROPHY_MOUNTED = "trophy_mounted";
    public static final String FISH_BRED = "fish_bred";
    public static final String SHARK_SLAIN = "shark_slain";
    public static final String LEVIATHAN_SLAIN = "leviathan_slain";
    public static final String WHALE_SIGHTED = "whale_sighted";

    /**
     * Takes a ServerPlayer, so only server-side code can fire it.
     */
    public static void trigger(ServerPlayer player, String milestone) {
        MILESTONE.get().trigger(player, milestone);
    }
}
