/*
 * Works like the leviathan encounter on a smaller scale. On a lucky catch in a watery biome
 * category it spawns a named guardian under the bobber, and when that guardian dies it adds shark
 * teeth and credits the killer. It never resets EncounterGate itself; it only claims, so it
 * competes with the other encounter listeners for the single claim per catch. Spawned sharks are
 * tracked both by UUID in a static set and by entity tag.
 */
package dev.jalsaren.anglersedge.event;

import dev.jalsaren.anglersedge.advancement.AnglersCriteria;
import dev.jalsaren.anglersedge.config.AnglersConfig;
import dev.jalsaren.anglersedge.item.ModItems;
import dev.jalsaren.anglersedge.util.BiomeCategory;
import dev.jalsaren.anglersedge.util.FishRarity;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;

/** Shark encounters and reef shark tooth drops for slayer advancements. */
public final class ReefSharkHandler {

    /**
     * The tag is saved with the entity, so it still marks a shark once the in-memory UUID set no
     * longer holds it.
     */
    public static final String TAG = "anglersedge_reef_shark";

    private static final Set<UUID> SHARK_IDS = ConcurrentHashMap.newKeySet();

    private ReefSharkHandler() {
    }

    @SubscribeEvent
    public static void onItemFished(ItemFishedEvent event) {
        Player player = event.getEntity();
        if (player.getRandom().nextFloat() >= AnglersConfig.SHARK_CHANCE.get()) {
            return;
        }
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        FishingHook hook = event.getHookEntity();
        String category = BiomeCategory.at(level, hook.blockPosition());
        // Only the ocean, river, warm, cold and deep categories pass. Any other category returns
        // before claiming and leaves the claim for another encounter.
        if (!category.equals("ocean") && !category.equals("river") && !category.equals("warm")
                && !category.equals("cold") && !category.equals("deep")) {
            return;
        }
        if (!EncounterGate.tryClaim(hook)) {
            return;
        }

        Guardian shark = EntityType.GUARDIAN.create(level);
        if (shark == null) {
            return;
        }
        // Placed one block below the hook. Glowing lasts 240 ticks, which is 12 seconds, shorter
        // than the leviathan's.
        shark.moveTo(hook.getX(), hook.getY() - 1.0, hook.getZ(), 0f, 0f);
        shark.setCustomName(Component.translatable("entity.anglersedge.reef_shark")
                .withStyle(ChatFormatting.GRAY));
        shark.setCustomNameVisible(true);
        shark.addTag(TAG);
        shark.setPersistenceRequired();
        shark.addEffect(new MobEffectInstance(MobEffects.GLOWING, 240, 0));

        SHARK_IDS.add(shark.getUUID());
        level.addFreshEntity(shark);

        WaterTelegraph.burst(level, hook.getX(), hook.getY(), hook.getZ(), false);
        // This message goes only to the action bar, not to chat. Both sounds use higher pitches
        // than the leviathan's.
        player.displayClientMessage(Component.translatable("message.anglersedge.shark")
                .withStyle(ChatFormatting.GRAY), true);
        level.playSound(null, hook.blockPosition(), SoundEvents.GUARDIAN_AMBIENT,
                SoundSource.HOSTILE, 1.0f, 1.4f);
        level.playSound(null, hook.blockPosition(), SoundEvents.FISHING_BOBBER_SPLASH,
                SoundSource.NEUTRAL, 0.8f, 1.2f);
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        // A matching UUID is removed from the set. Otherwise the tag alone qualifies the entity.
        if (!SHARK_IDS.remove(entity.getUUID())
                && !entity.getTags().contains(TAG)) {
            return;
        }

        Vec3 pos = entity.position();
        // nextInt(2) gives 0 or 1, so one or two teeth drop.
        int count = 1 + entity.level().getRandom().nextInt(2);
        ItemStack teeth = new ItemStack(ModItems.SHARK_TOOTH.get(), count);
        FishRarity.applyTagOnly(teeth);
        event.getDrops().add(new ItemEntity(entity.level(), pos.x, pos.y, pos.z, teeth));

        // recordCatch adds the teeth to a carried journal only if they have a catalog id.
        if (event.getSource().getEntity() instanceof ServerPlayer player) {
            AnglersCriteria.trigger(player, AnglersCriteria.SHARK_SLAIN);
            FishingEventHandler.recordCatch(player, teeth);
        }
    }
}
