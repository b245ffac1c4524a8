/*
 * Keeps a per-stack count of caught species in the journal's custom data, under a CaughtSpecies
 * compound keyed by item id. record writes that map, while counts and discovered read it back. The
 * tooltip summarizes it against FishCatalog's order and size. Right-click opens a screen only on
 * the client, so all catch data must already be on the stack.
 */
package dev.jalsaren.anglersedge.item;

import dev.jalsaren.anglersedge.client.JournalClient;
import dev.jalsaren.anglersedge.util.FishCatalog;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/**
 * The Fishing Journal catalogs every species the player has caught. The
 * catalog lives in the item's custom data. Right click opens the journal
 * screen on the client; the tooltip keeps a compact summary.
 */
public class FishingJournalItem extends Item {

    private static final String TAG_CAUGHT = "CaughtSpecies";

    public FishingJournalItem(Properties properties) {
        super(properties);
    }

    /** Records one catch of {@code itemId} in the journal's catalog. */
    public static void record(ItemStack journalStack, String itemId) {
        // The tag is copied, edited and written back with CustomData.set, because the stored
        // component is not edited in place.
        CustomData existing = journalStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = existing.copyTag();
        // getCompound returns an empty compound when the key is absent, and getInt returns 0. A
        // species' first catch therefore stores 1.
        CompoundTag caught = tag.getCompound(TAG_CAUGHT);
        caught.putInt(itemId, caught.getInt(itemId) + 1);
        tag.put(TAG_CAUGHT, caught);
        CustomData.set(DataComponents.CUSTOM_DATA, journalStack, tag);
    }

    /** All caught species with their counts. */
    public static Map<String, Integer> counts(ItemStack stack) {
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag caught = data.copyTag().getCompound(TAG_CAUGHT);
        // A TreeMap orders the entries by id string, so callers iterate in sorted order.
        Map<String, Integer> result = new TreeMap<>();
        for (String key : caught.getAllKeys()) {
            result.put(key, caught.getInt(key));
        }
        return result;
    }

    /** The number of distinct catalog species discovered in the journal. */
    public static int discovered(ItemStack stack) {
        Map<String, Integer> counts = counts(stack);
        int discovered = 0;
        // Only ids that match a current catalog species are counted; other recorded keys are
        // ignored. The result therefore ranges from 0 to FishCatalog.size().
        for (FishCatalog.Species species : FishCatalog.all()) {
            if (counts.getOrDefault(species.id(), 0) > 0) {
                discovered++;
            }
        }
        return discovered;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide) {
            JournalClient.open(stack);
        }
        // sidedSuccess reports success on both sides, while the screen opens only where
        // level.isClientSide holds.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        Map<String, Integer> counts = counts(stack);
        int discovered = discovered(stack);
        int total = 0;
        // The total catch count sums only catalog species, matching how discovered is computed.
        for (FishCatalog.Species species : FishCatalog.all()) {
            total += counts.getOrDefault(species.id(), 0);
        }
        tooltip.add(Component.translatable("tooltip.anglersedge.journal_species",
                discovered, FishCatalog.size()).withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.anglersedge.journal_total", total)
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.anglersedge.journal_open")
                .withStyle(ChatFormatting.DARK_GRAY));

        // Species are listed in FishCatalog.all() order. A seventh discovered species replaces the
        // rest with one summary line: with 9 discovered, six lines are shown, then a "more" line
        // with 3. With exactly 6 discovered, no summary line appears.
        int shown = 0;
        for (FishCatalog.Species species : FishCatalog.all()) {
            int count = counts.getOrDefault(species.id(), 0);
            if (count <= 0) {
                continue;
            }
            if (shown >= 6) {
                tooltip.add(Component.translatable("tooltip.anglersedge.journal_more", discovered - shown)
                        .withStyle(ChatFormatting.DARK_GRAY));
                break;
            }
            tooltip.add(Component.translatable("tooltip.anglersedge.journal_line",
                    Component.translatable(species.item().getDescriptionId()), count)
                    .withStyle(species.rarity().color()));
            shown++;
        }
    }

    /** The species id (item id) of a journal-recordable stack, or null. */
    public static String catalogId(ItemStack drop) {
        // Empty stacks and non-catalog items return null, so callers can skip recording them.
        if (drop.isEmpty() || FishCatalog.byItem(drop.getItem()) == null) {
            return null;
        }
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(drop.getItem());
        // The returned id is the item's registry key in namespace:path form.
        return key.toString();
    }
}
