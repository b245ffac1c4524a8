/*
 * Stand-in for Minecraft's FishingRodItem: using it casts a hook carrying the rod's enchantment
 * luck and lure, and using it again reels the hook in, wearing the rod by what the catch cost.
 */
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public class FishingRodItem extends Item {

    public FishingRodItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack rod = player.getItemInHand(hand);
        if (player.fishing != null) {
            if (!level.isClientSide) {
                rod.setDamageValue(rod.getDamageValue() + player.fishing.retrieve(rod));
                if (rod.getDamageValue() >= rod.getMaxDamage()) rod.shrink(1);
            }
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.FISHING_BOBBER_RETRIEVE,
                    SoundSource.NEUTRAL, 1.0F, 0.4F);
        } else {
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.FISHING_BOBBER_THROW,
                    SoundSource.NEUTRAL, 0.5F, 0.4F);
            if (level instanceof ServerLevel serverLevel) {
                // Lure is given to the hook in ticks, at 20 a second.
                int lureSpeed = (int) (EnchantmentHelper.getFishingTimeReduction(serverLevel, rod, player) * 20.0F);
                int luck = EnchantmentHelper.getFishingLuckBonus(serverLevel, rod, player);
                level.addFreshEntity(new FishingHook(player, level, luck, lureSpeed));
            }
        }
        return InteractionResultHolder.sidedSuccess(rod, level.isClientSide);
    }
}
