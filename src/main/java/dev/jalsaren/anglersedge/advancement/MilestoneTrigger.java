/*
 * A criterion trigger whose instances carry only a milestone name. Firing it for a player
 * completes that player's listening criteria whose name equals the given string. The codec reads
 * the name from the "milestone" field in advancement files.
 */
package dev.jalsaren.anglersedge.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

public class MilestoneTrigger extends SimpleCriterionTrigger<MilestoneTrigger.Instance> {

    @Override
    public Codec<Instance> codec() {
        return Instance.CODEC;
    }

    public void trigger(ServerPlayer player, String milestone) {
        // Each listening instance is tested with the predicate. A criterion for "species_5"
        // completes only when exactly "species_5" is passed.
        super.trigger(player, instance -> instance.milestone.equals(milestone));
    }

    public record Instance(String milestone) implements SimpleInstance {
        public static final Codec<Instance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("milestone").forGetter(Instance::milestone)
        ).apply(instance, Instance::new));

        @Override
        public Optional<ContextAwarePredicate> player() {
            // An empty player predicate means any player satisfies the criterion.
            return Optional.empty();
        }
    }
}
