/*
 * A fishing rod with its own Luck of the Sea and Lure levels, added on each cast to what the rod's
 * enchantments give. While weather bonuses are on, rain adds a luck level and night a lure level.
 * Its bonus-roll chance only tells FishingEventHandler whether the rod rolls for a bonus copy.
 * Reeling in is the game's.
 */
package dev.jalsaren.anglersedge.item;

import dev.jalsaren.anglersedge.config.AnglersConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public class TieredFishingRodItem extends FishingRodItem {
    /** Each Lure level takes five seconds off the wait for a bite, as the enchantment's levels do. */
    private static final float LURE_SECONDS_PER_LEVEL = 5.0F;

    private final int luckLevel;
    private final int lureLevel;
    private final float bonusRollChance;

    public TieredFishingRodItem(int luckLevel, int lureLevel, Properties properties) {
        this(luckLevel, lureLevel, 0.0F, properties);
    }

    public TieredFishingRodItem(int luckLevel, int lureLevel, float bonusRollChance, Properties properties) {
        super(properties);
        this.luckLevel = luckLevel;
        this.lureLevel = lureLevel;
        this.bonusRollChance = bonusRollChance;
    }

    public float bonusRollChance() {
        return bonusRollChance;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (player.fishing != null || !(level instanceof ServerLevel serverLevel)) {
            return super.use(level, player, hand);
        }
        ItemStack rod = player.getItemInHand(hand);
        boolean weather = AnglersConfig.WEATHER_BONUSES.get();
        int luck = EnchantmentHelper.getFishingLuckBonus(serverLevel, rod, player) + luckLevel
                + (weather && level.isRaining() ? 1 : 0);
        int lureLevels = lureLevel + (weather && level.isNight() ? 1 : 0);
        // The hook takes its lure speed in ticks, at 20 a second.
        int lureSpeed = (int) ((EnchantmentHelper.getFishingTimeReduction(serverLevel, rod, player)
                + lureLevels * LURE_SECONDS_PER_LEVEL) * 20.0F);
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.FISHING_BOBBER_THROW,
                SoundSource.NEUTRAL, 0.5F, 0.4F);
        level.addFreshEntity(new FishingHook(player, level, luck, lureSpeed));
        return InteractionResultHolder.sidedSuccess(rod, level.isClientSide);
    }
}
