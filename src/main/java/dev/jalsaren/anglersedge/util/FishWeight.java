/*
 * Rolls a random size for catalog fish marked sizeable and writes the result onto the stack in
 * three places. These are a colored, optionally titled custom name, a lore block with the rarity
 * tag and weight, and an AnglersEdge compound in custom data holding quality and weight. One
 * uniform roll drives all of it, so the title, color and weight of a catch always agree. qualityOf
 * reads the stored quality back.
 */
package dev.jalsaren.anglersedge.util;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;

/**
 * Size and weight rolls for sizeable fish: a size title and color on the name,
 * a weight line in the lore, and the quality and weight stored in custom data.
 */
public final class FishWeight {

    private static final String TAG_ROOT = "AnglersEdge";
    private static final String TAG_QUALITY = "Quality";
    private static final String TAG_WEIGHT = "Weight";

    private FishWeight() {}

    public static boolean isSizeable(Item item) {
        FishCatalog.Species species = FishCatalog.byItem(item);
        return species != null && species.sizeable();
    }

    /**
     * The size quality (0..1) stored in a fish's AnglersEdge tag; -1 when the
     * stack has no custom data or no such tag.
     */
    public static float qualityOf(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) {
            return -1f;
        }
        CompoundTag root = data.copyTag();
        if (!root.contains(TAG_ROOT)) {
            return -1f;
        }
        // A root tag that exists but lacks Quality reads as 0 from getFloat rather than -1.
        return root.getCompound(TAG_ROOT).getFloat(TAG_QUALITY);
    }

    /**
     * Rolls weight and size for a catch: renames the stack ("Large Cod"), sets the
     * lore lines (rarity + weight) and stores the quality and weight in the item's
     * custom data. Does nothing for non-sizeable items.
     */
    public static void apply(ItemStack stack, RandomSource random) {
        FishCatalog.Species species = FishCatalog.byItem(stack.getItem());
        if (species == null || !species.sizeable()) return;
        float t = random.nextFloat();
        // Linear interpolation: a cod (1 to 8) with t = 0.5 weighs 1 + 0.5 × 7 = 4.5, and since it
        // falls in the average bracket it keeps its plain name in white.
        float weight = species.minWeight() + t * (species.maxWeight() - species.minWeight());

        String titleKey = titleKey(t);
        ChatFormatting color = colorFor(t);
        Component baseName = Component.translatable(stack.getItem().getDescriptionId());
        Component displayName = titleKey == null
                ? baseName.copy().withStyle(color)
                : Component.translatable("fish.anglersedge.sized",
                        Component.translatable(titleKey), baseName).withStyle(color);
        stack.set(DataComponents.CUSTOM_NAME, displayName);

        // Under a pound the weight reads in ounces.
        Component weightLine = weight < 1f
                ? Component.translatable("tooltip.anglersedge.weight_oz",
                        String.format("%.1f", weight * 16f))
                : Component.translatable("tooltip.anglersedge.weight_lb", String.format("%.1f", weight));
        // Example: a pufferfish rolled at t = 0.1 weighs 0.5 + 0.1 × 2.5 = 0.75, so the line shows
        // 12.0 ounces, and its tiny title comes out gray.
        weightLine = weightLine.copy().withStyle(ChatFormatting.GRAY);
        Component rarityTag = FishRarity.tagFor(stack);
        List<Component> lore = rarityTag == null ? List.of(weightLine) : List.of(rarityTag, weightLine);
        stack.set(DataComponents.LORE, new ItemLore(lore));

        // Starts from a copy of any existing custom data so keys outside AnglersEdge survive,
        // while a previous AnglersEdge compound is replaced whole; the edited copy reaches the
        // stack only through CustomData.set.
        CustomData existingData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag root = existingData.copyTag();
        CompoundTag anglersEdgeTag = new CompoundTag();
        anglersEdgeTag.putFloat(TAG_QUALITY, t);
        anglersEdgeTag.putFloat(TAG_WEIGHT, weight);
        root.put(TAG_ROOT, anglersEdgeTag);
        CustomData.set(DataComponents.CUSTOM_DATA, stack, root);
    }

    /** The size title for a quality bracket, or null for the average bracket. */
    private static String titleKey(float t) {
        // t comes from nextFloat in [0, 1), so the brackets give tiny 15%, small 20%, average 30%,
        // large 20%, massive 12% and record 3% of catches.
        if (t < 0.15f) return "size.anglersedge.tiny";
        if (t < 0.35f) return "size.anglersedge.small";
        if (t < 0.65f) return null;                 // Average -> plain sized name
        if (t < 0.85f) return "size.anglersedge.large";
        if (t < 0.97f) return "size.anglersedge.massive";
        return "size.anglersedge.record";
    }

    private static ChatFormatting colorFor(float t) {
        // Uses the same cut points as titleKey, except that small and average both map to WHITE.
        if (t < 0.15f) return ChatFormatting.GRAY;
        if (t < 0.65f) return ChatFormatting.WHITE;
        if (t < 0.85f) return ChatFormatting.GREEN;
        if (t < 0.97f) return ChatFormatting.GOLD;
        return ChatFormatting.LIGHT_PURPLE;
    }
}
