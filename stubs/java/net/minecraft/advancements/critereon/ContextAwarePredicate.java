/* Stand-in for Minecraft's ContextAwarePredicate: a condition on the player; the stand-in has none to test. */
package net.minecraft.advancements.critereon;

public final class ContextAwarePredicate {
    private ContextAwarePredicate() {
    }
}
