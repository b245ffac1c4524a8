/*
 * Reads item tooltips as plain strings for the test player and checks several things: the catalog
 * lines of mod items, the lure chance taken from AnglersConfig, and the lines a fish shows after
 * FishWeight.apply.
 */
package dev.jalsaren.anglersedge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.jalsaren.anglersedge.config.AnglersConfig;
import dev.jalsaren.anglersedge.item.ModItems;
import dev.jalsaren.anglersedge.util.FishWeight;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

class TooltipTest extends StandInTest {

    private List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream()
                .map(Component::getString).toList();
    }

    @Test
    void itemTooltipsShowTheirOwnLines() {
        assertEquals(List.of("Reef Crab", "Common", "Habitat: ocean"), tooltip(stack(ModItems.REEF_CRAB, 1)));
        // At 0.125 the tooltip reads 13%, so 12.5% is shown rounded up to a whole percent.
        AnglersConfig.SHINY_LURE_CHANCE.set(0.125);
        assertEquals(List.of("Shiny Lure", "Chance of a bonus treasure: 13%", "Hold in the offhand or put in an auto fisher"),
                tooltip(stack(ModItems.SHINY_LURE, 1)));
        assertEquals("Doubles the catch", tooltip(stack(ModItems.FRENZY_BAIT, 1)).get(1));
        // Only the line count is fixed here: two lines.
        assertEquals(2, tooltip(stack(ModItems.REEL_UPGRADE, 1)).size());
        assertEquals(List.of("Auto Fisher", "Catches fish on its own next to water"), tooltip(stack(ModItems.AUTO_FISHER, 1)));
    }

    @Test
    void aWeighedFishShowsItsLoreInsteadOfTheCatalogLines() {
        ItemStack crab = stack(ModItems.REEF_CRAB, 1);
        FishWeight.apply(crab, CatchTest.draws(0.5F));
        // After weighing, the third line is the weight, 2.3 lb at draw 0.5, where the unweighed
        // crab showed its habitat.
        assertEquals(List.of("Reef Crab", "Common", "2.3 lb"), tooltip(crab));
    }
}
