/*
 * On some catches it raises an elder guardian, named as a leviathan, just under the bobber and
 * pays out scales when it dies. Its fished listener first resets EncounterGate for the catch and
 * then takes the gate's claim, so no other encounter spawns with it. Spawned entities are
 * remembered both by UUID in a static set and by an entity tag. The drops listener accepts either
 * one, then adds one to three scales and credits the killer.
 */
package dev.jalsaren.anglersedge.event;

import dev.jalsaren.anglersedge.advancement.AnglersCriteria;
import dev.jalsaren.anglersedge.config.AnglersConfig;
import dev.jalsaren.anglersedge.item.ModItems;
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
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;

/**
 * Rare Ancient Leviathan encounter. A catch may raise an elder guardian just below
 * the bobber. Slaying it drops leviathan scales.
 */
public final class LeviathanEncounterHandler {

    /** Entity tag applied to every spawned leviathan. */
    public static final String TAG = "anglersedge_leviathan";

    /** UUIDs of spawned leviathans, so their death can be resolved to drop scales. */
    private static final Set<UUID> LEVIATHAN_IDS = ConcurrentHashMap.newKeySet();

    private LeviathanEncounterHandler() {
    }

    @SubscribeEvent
    public static void onItemFished(ItemFishedEvent event) {
        EncounterGate.reset();

        Player player = event.getEntity();
        // The chance roll comes before the server check and the gate. A failed roll therefore
        // returns without claiming and leaves the claim free for other encounters.
        if (player.getRandom().nextFloat() >= AnglersConfig.LEVIATHAN_CHANCE.get()) {
            return;
        }
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        FishingHook hook = event.getHookEntity();
        if (!EncounterGate.tryClaim(hook)) {
            return;
        }

        ElderGuardian leviathan = EntityType.ELDER_GUARDIAN.create(level);
        if (leviathan == null) {
            return;
        }
        // One block below the hook puts it under the bobber, with yaw 0 and pitch 0.
        leviathan.moveTo(hook.getX(), hook.getY() - 1.0, hook.getZ(), 0f, 0f);
        leviathan.setCustomName(Component.translatable("entity.anglersedge.ancient_leviathan")
                .withStyle(ChatFormatting.DARK_AQUA));
        leviathan.setCustomNameVisible(true);
        leviathan.addTag(TAG);
        // Persistence keeps it from despawning as an ordinary mob would. Glowing lasts 400 ticks,
        // which is 20 seconds.
        leviathan.setPersistenceRequired();
        leviathan.addEffect(new MobEffectInstance(MobEffects.GLOWING, 400, 0));

        // The UUID is stored before the entity joins the level, so it is already known if it dies
        // at once.
        LEVIATHAN_IDS.add(leviathan.getUUID());
        level.addFreshEntity(leviathan);

        WaterTelegraph.burst(level, hook.getX(), hook.getY(), hook.getZ(), true);
        Component message = Component.translatable("message.anglersedge.leviathan")
                .withStyle(ChatFormatting.DARK_AQUA);
        // The same message goes to the action bar and to chat. Both sounds are played with a null
        // player, so everyone nearby hears them, this player included.
        player.displayClientMessage(message, true);
        player.sendSystemMessage(message);
        level.playSound(null, hook.blockPosition(), SoundEvents.ELDER_GUARDIAN_AMBIENT_LAND,
                SoundSource.HOSTILE, 1.0f, 0.7f);
        level.playSound(null, hook.blockPosition(), SoundEvents.GENERIC_SPLASH,
                SoundSource.NEUTRAL, 1.0f, 0.6f);
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        // A matching UUID is removed from the set at death. The tag check covers leviathans that
        // are no longer in the set: the static set starts empty after a restart, while entity tags
        // are saved with the entity.
        if (!LEVIATHAN_IDS.remove(entity.getUUID())
                && !entity.getTags().contains(TAG)) {
            return;
        }

        Vec3 pos = entity.position();
        // nextInt(3) gives 0 to 2, so one to three scales drop.
        int count = 1 + entity.level().getRandom().nextInt(3);
        ItemStack scales = new ItemStack(ModItems.LEVIATHAN_SCALE.get(), count);
        FishRarity.applyTagOnly(scales);
        event.getDrops().add(new ItemEntity(entity.level(), pos.x, pos.y, pos.z, scales));

        // Scales drop whatever killed it. The advancement and the journal entry need a
        // ServerPlayer as the damage source's entity.
        if (event.getSource().getEntity() instanceof ServerPlayer player) {
            AnglersCriteria.trigger(player, AnglersCriteria.LEVIATHAN_SLAIN);
            FishingEventHandler.recordCatch(player, scales);
        }
    }
}
