/*
 * On a lucky ocean catch it shows a whale spout some distance from the bobber through particles,
 * sound and a message, then fires an advancement trigger. No entity is spawned. It still takes the
 * EncounterGate claim, so no creature encounter is added to the same catch.
 */
package dev.jalsaren.anglersedge.event;

import dev.jalsaren.anglersedge.advancement.AnglersCriteria;
import dev.jalsaren.anglersedge.config.AnglersConfig;
import dev.jalsaren.anglersedge.util.BiomeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;

/** Distant ocean whale sightings — particles and ambient sound only, no spawned entity. */
public final class WhaleSightingHandler {

    private WhaleSightingHandler() {
    }

    @SubscribeEvent
    public static void onItemFished(ItemFishedEvent event) {
        Player player = event.getEntity();
        if (player.getRandom().nextFloat() >= AnglersConfig.WHALE_CHANCE.get()) {
            return;
        }
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        FishingHook hook = event.getHookEntity();
        String category = BiomeCategory.at(level, hook.blockPosition());
        // River is not accepted here, unlike in the shark check.
        if (!category.equals("ocean") && !category.equals("warm") && !category.equals("cold")
                && !category.equals("deep")) {
            return;
        }
        if (!EncounterGate.tryClaim(hook)) {
            return;
        }

        RandomSource random = level.getRandom();
        // A random bearing and a distance of 20 to 45 blocks place the spout around the hook. For
        // an angle of 0 and a distance draw of 0, dx is 20 and dz is 0.
        double angle = random.nextDouble() * Math.PI * 2.0;
        double distance = 20.0 + random.nextDouble() * 25.0;
        double dx = Math.cos(angle) * distance;
        double dz = Math.sin(angle) * distance;
        double spoutX = hook.getX() + dx;
        double spoutZ = hook.getZ() + dz;
        // The spout sits at the level's sea level, not at the hook's height.
        double spoutY = level.getSeaLevel();

        // A heavy burst marks the distant spout and a light one marks the bobber.
        WaterTelegraph.burst(level, spoutX, spoutY + 0.2, spoutZ, true);
        WaterTelegraph.burst(level, hook.getX(), hook.getY(), hook.getZ(), false);

        // The volume is 2.0, which makes the sound audible farther away than volume 1.
        level.playSound(null, BlockPos.containing(spoutX, spoutY, spoutZ),
                SoundEvents.ELDER_GUARDIAN_AMBIENT,
                SoundSource.AMBIENT, 2.0f, 0.5f);
        level.playSound(null, hook.blockPosition(), SoundEvents.GENERIC_SPLASH,
                SoundSource.AMBIENT, 0.6f, 0.5f);

        Component message = Component.translatable("message.anglersedge.whale")
                .withStyle(ChatFormatting.BLUE, ChatFormatting.ITALIC);
        player.displayClientMessage(message, true);
        player.sendSystemMessage(message);

        if (player instanceof ServerPlayer serverPlayer) {
            AnglersCriteria.trigger(serverPlayer, AnglersCriteria.WHALE_SIGHTED);
        }
    }
}
