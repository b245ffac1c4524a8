package dev.jalsaren.anglersedge.event;

import dev.jalsaren.anglersedge.item.BaitItem;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Streams a small amount of the active bait's particle from the player's bobber so the world
 * telegraphs what the bait is doing. Throttled via a server-level gameTime modulo.
 */
public final class BaitParticleHandler {

    private static final int PARTICLE_INTERVAL = 8; // ticks (~0.4s)

    private BaitParticleHandler() {}

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (!(player.level() instanceof ServerLevel serverLevel)) return;

        FishingHook bobber = player.fishing;
        if (bobber == null || bobber.isRemoved()) return;
        if (serverLevel.getGameTime() % PARTICLE_INTERVAL != 0L) return;

        ItemStack offhand = player.getItemInHand(InteractionHand.OFF_HAND);
        if (!(offhand.getItem() instanceof BaitItem bait)) return;

        serverLevel.sendParticles(
                bait.effect().particle(),
                bobber.getX(), bobber.getY() + 0.2, bobber.getZ(),
                2, 0.05, 0.05, 0.05, 0.01);
    }
}
