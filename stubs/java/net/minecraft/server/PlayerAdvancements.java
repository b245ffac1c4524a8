/*
 * Stand-in for Minecraft's PlayerAdvancements: one player's progress. Each criterion whose trigger
 * is registered listens, its conditions decoded by that trigger's codec; an advancement is done
 * once every criterion has been awarded.
 */
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final Map<ResourceLocation, Set<String>> remaining = new HashMap<>();

    public PlayerAdvancements(ServerAdvancementManager manager, ServerPlayer player) {
        manager.getAllAdvancements().forEach((id, advancement) -> {
            JsonObject criteria = advancement.getAsJsonObject("criteria");
            remaining.put(id, new HashSet<>(criteria.keySet()));
            for (String name : criteria.keySet()) {
                JsonObject criterion = criteria.getAsJsonObject(name);
                CriterionTrigger<?> trigger = BuiltInRegistries.TRIGGER_TYPES.get(
                        ResourceLocation.parse(criterion.get("trigger").getAsString()));
                if (trigger != null) listen(trigger, criterion.get("conditions"), id, name);
            }
        });
    }

    private <T> void listen(CriterionTrigger<T> trigger, JsonElement conditions, ResourceLocation id, String name) {
        trigger.addPlayerListener(this, new CriterionTrigger.Listener<>(trigger.codec().decode(conditions), id, name));
    }

    public boolean award(ResourceLocation advancement, String criterion) {
        Set<String> left = remaining.get(advancement);
        return left != null && left.remove(criterion);
    }

    public boolean isDone(ResourceLocation advancement) {
        Set<String> left = remaining.get(advancement);
        // Done means every criterion here; an advancement's "requirements" lists, which Minecraft
        // checks, are ignored.
        return left != null && left.isEmpty();
    }
}
