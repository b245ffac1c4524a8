/* Stand-in for Minecraft's EnchantmentHelper: the fishing bonuses a rod's enchantments give, and enchanting at a power. */
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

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

    /**
     * Enchants the stack at the given power; a book becomes an enchanted book that stores what it
     * got. The stand-in knows only the enchantments in Enchantments, so it picks one of them, at a
     * level that rises by one for each ten of power up to their top level of 3.
     */
    public static ItemStack enchantItem(RandomSource random, ItemStack stack, int power, RegistryAccess registries,
                                        Optional<?> possibleEnchantments) {
        List<ResourceKey<Enchantment>> known = List.of(Enchantments.LUCK_OF_THE_SEA, Enchantments.LURE);
        ItemEnchantments enchantments = new ItemEnchantments(
                Map.of(known.get(random.nextInt(known.size())), Math.min(3, 1 + power / 10)));
        if (!stack.is(Items.BOOK)) {
            stack.set(DataComponents.ENCHANTMENTS, enchantments);
            return stack;
        }
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.set(DataComponents.STORED_ENCHANTMENTS, enchantments);
        return book;
    }
}
