/*
 * Attaches a display color to each rarity tier and builds translated tooltip tags from it, finding
 * a stack's tier through FishCatalog.byItem. tierOf, tagFor and applyTagOnly chain in that order,
 * and each passes null onward when the item is not a catalog fish.
 */
package dev.jalsaren.anglersedge.util;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

/**
 * Fish rarity tiers and their colored tooltip tags, backed by {@link FishCatalog}.
 */
public final class FishRarity {

    public enum Tier {
        COMMON(ChatFormatting.GRAY),
        UNCOMMON(ChatFormatting.GREEN),
        RARE(ChatFormatting.BLUE),
        EPIC(ChatFormatting.DARK_PURPLE),
        BOSS(ChatFormatting.GOLD);

        private final ChatFormatting color;

        Tier(ChatFormatting color) {
            this.color = color;
        }

        public ChatFormatting color() {
            return color;
        }

        /** The translated tooltip tag for this tier, in its color. */
        public Component tag() {
            // The key is built from the lower-case constant name, so EPIC gives
            // "rarity.anglersedge.epic", shown in dark purple.
            return Component.translatable("rarity.anglersedge." + name().toLowerCase(Locale.ROOT))
                    .withStyle(color);
        }
    }

    private FishRarity() {}

    /** The catalog rarity of a fish item, or null when it is not in the catalog. */
    public static Tier tierOf(Item item) {
        FishCatalog.Species species = FishCatalog.byItem(item);
        return species == null ? null : species.rarity();
    }

    /** The colored tooltip tag for a stack, or null when it is not a catalog fish. */
    public static Component tagFor(ItemStack stack) {
        Tier tier = tierOf(stack.getItem());
        return tier == null ? null : tier.tag();
    }

    /**
     * Replaces the stack's lore with just its rarity tag. Does nothing for
     * stacks that are not catalog fish.
     */
    public static void applyTagOnly(ItemStack stack) {
        Component tag = tagFor(stack);
        if (tag != null) {
            // Overwrites any existing lore, including the weight line FishWeight.apply writes, and
            // leaves a single rarity line.
            stack.set(DataComponents.LORE, new ItemLore(List.of(tag)));
        }
    }
}
