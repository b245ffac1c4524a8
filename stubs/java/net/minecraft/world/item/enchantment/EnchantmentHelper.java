/* Stand-in for Minecraft's EnchantmentHelper: the fishing bonuses a rod's enchantments give. */
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    private static int level(ItemStack stack, net.minecraft.resources.ResourceKey<Enchantment> enchantment) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
    }

    public static int getFishingLuckBonus(ServerLevel level, ItemStack stack, Entity entity) {
        return level(stack, Enchantments.LUCK_OF_THE_SEA);
    }

    /** Seconds taken off the wait for a bite: five for each level of Lure. */
    public static float getFishingTimeReduction(ServerLevel level, ItemStack stack, Entity entity) {
        return 5.0F * level(stack, Enchantments.LURE);
    }
}
