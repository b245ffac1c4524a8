/*
 * Defines four bait behaviours that rewrite a cast's resolved drop list in place, each tied to a
 * particle and a tooltip translation key. Each constant overrides apply. UPGRADE_JUNK and
 * GUARANTEE_TREASURE draw uniformly from the FISH and TREASURE lists. BONUS_TREASURE_CHANCE reads
 * its probability from AnglersConfig on every call.
 */
package dev.jalsaren.anglersedge.item;

import dev.jalsaren.anglersedge.config.AnglersConfig;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * The different kinds of bait. Each defines how it transforms the resolved
 * loot for a cast, which particle it uses, and the tooltip key its item uses.
 */
public enum BaitEffect {

    UPGRADE_JUNK {
        @Override
        public void apply(NonNullList<ItemStack> drops, RandomSource random, RegistryAccess registries) {
            // Junk slots are replaced by a fresh count-1 fish. A junk stack of any size therefore
            // becomes a single fish. Non-junk entries keep their position and count.
            for (int i = 0; i < drops.size(); i++) {
                if (isJunk(drops.get(i).getItem())) {
                    drops.set(i, new ItemStack(randomOf(FISH, random)));
                }
            }
        }
    },
    BONUS_TREASURE_CHANCE {
        @Override
        public void apply(NonNullList<ItemStack> drops, RandomSource random, RegistryAccess registries) {
            // nextFloat is in [0,1), so a configured chance of 0 never adds treasure and 1 always
            // does. At 0.25, roughly one cast in four gains an extra item.
            if (random.nextFloat() < AnglersConfig.SHINY_LURE_CHANCE.get()) {
                drops.add(treasure(random, registries));
            }
        }
    },
    DOUBLE_CATCH {
        @Override
        public void apply(NonNullList<ItemStack> drops, RandomSource random, RegistryAccess registries) {
            for (ItemStack stack : drops) {
                // The doubled count is capped at the stack's own limit. A count of 3 with limit 64
                // becomes 6, 40 becomes 64, and an unstackable item (limit 1) stays at 1. The
                // stacks are mutated directly rather than replaced.
                int doubled = Math.min(stack.getCount() * 2, stack.getMaxStackSize());
                stack.setCount(doubled);
            }
        }
    },
    GUARANTEE_TREASURE {
        @Override
        public void apply(NonNullList<ItemStack> drops, RandomSource random, RegistryAccess registries) {
            // Whatever the loot roll produced is discarded, so the cast always yields exactly one
            // treasure item.
            drops.clear();
            drops.add(treasure(random, registries));
        }
    };

    /** Rewrites the resolved drops for the cast. */
    public abstract void apply(NonNullList<ItemStack> drops, RandomSource random, RegistryAccess registries);

    /** Translation key for the bait item's tooltip description. */
    public String descriptionKey() {
        // The constant name is lowercased with Locale.ROOT, so DOUBLE_CATCH maps to
        // tooltip.anglersedge.bait.double_catch regardless of the system locale.
        return "tooltip.anglersedge.bait." + name().toLowerCase(Locale.ROOT);
    }

    /** Particle associated with this bait. */
    public SimpleParticleType particle() {
        // This switch expression has no default, so adding a constant without a case here fails to
        // compile.
        return switch (this) {
            case UPGRADE_JUNK -> ParticleTypes.BUBBLE;
            case BONUS_TREASURE_CHANCE -> ParticleTypes.CRIT;
            case DOUBLE_CATCH -> ParticleTypes.FLAME;
            case GUARANTEE_TREASURE -> ParticleTypes.SOUL;
        };
    }

    private static final List<Item> JUNK = List.of(
            Items.BOWL, Items.STRING, Items.FISHING_ROD, Items.LEATHER, Items.LEATHER_BOOTS,
            Items.ROTTEN_FLESH, Items.STICK, Items.BONE, Items.INK_SAC, Items.TRIPWIRE_HOOK,
            Items.POTION);

    private static final List<Item> TREASURE = List.of(
            Items.NAME_TAG, Items.SADDLE, Items.NAUTILUS_SHELL, Items.BOW,
            Items.ENCHANTED_BOOK);

    private static final List<Item> FISH = List.of(
            Items.COD, Items.SALMON, Items.PUFFERFISH, Items.TROPICAL_FISH);

    /** The game's fishing treasure enchants its books at this many levels. */
    private static final int TREASURE_ENCHANT_LEVELS = 30;

    private static boolean isJunk(Item item) {
        return JUNK.contains(item);
    }

    /** A treasure pick; an enchanted book is a book enchanted as the game's fishing treasure is. */
    private static ItemStack treasure(RandomSource random, RegistryAccess registries) {
        Item item = randomOf(TREASURE, random);
        return item == Items.ENCHANTED_BOOK
                ? EnchantmentHelper.enchantItem(random, new ItemStack(Items.BOOK), TREASURE_ENCHANT_LEVELS,
                        registries, Optional.empty())
                : new ItemStack(item);
    }

    /**
     * The pick is uniform over the list. The list must be non-empty, because nextInt(0) throws,
     * and all three lists here are fixed and non-empty.
     */
    private static Item randomOf(List<Item> items, RandomSource random) {
        return items.get(random.nextInt(items.size()));
    }
}
