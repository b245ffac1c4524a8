/* Stand-in for Minecraft's CriterionTrigger: completes the player criteria that listen to it. */
package net.minecraft.advancements;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;

public interface CriterionTrigger<T> {

    void addPlayerListener(PlayerAdvancements advancements, Listener<T> listener);

    /** Decodes a criterion's conditions from an advancement file. */
    Codec<T> codec();

    record Listener<T>(T trigger, ResourceLocation advancement, String criterion) {

        public void run(PlayerAdvancements advancements) {
            advancements.award(advancement, criterion);
        }
    }
}
