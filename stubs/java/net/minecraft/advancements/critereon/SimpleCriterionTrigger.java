/* Stand-in for Minecraft's SimpleCriterionTrigger: fires for one player, completing each listening criterion whose instance passes a test. */
package net.minecraft.advancements.critereon;

import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {
    private final Map<PlayerAdvancements, Set<Listener<T>>> players = new IdentityHashMap<>();

    @Override
    public final void addPlayerListener(PlayerAdvancements advancements, Listener<T> listener) {
        players.computeIfAbsent(advancements, key -> new LinkedHashSet<>()).add(listener);
    }

    /**
     * This stub never tests an instance's player() condition, which the game's trigger checks
     * against the player before running the predicate.
     */
    protected void trigger(ServerPlayer player, Predicate<T> test) {
        PlayerAdvancements advancements = player.getAdvancements();
        for (Listener<T> listener : List.copyOf(players.getOrDefault(advancements, Set.of()))) {
            if (test.test(listener.trigger())) listener.run(advancements);
        }
    }

    public interface SimpleInstance {
        Optional<ContextAwarePredicate> player();
    }
}
