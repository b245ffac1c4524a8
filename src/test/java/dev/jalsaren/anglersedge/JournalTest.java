/*
 * Tests the fishing journal's client screen and its item tooltip. journalWith records each of the
 * first n catalog species once, and both views read those counts out of the stack. The screen test
 * uses the client player and checks the texts and tooltips that a render pass writes into
 * GuiGraphics.
 */
package dev.jalsaren.anglersedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsaren.anglersedge.client.FishingJournalScreen;
import dev.jalsaren.anglersedge.item.FishingJournalItem;
import dev.jalsaren.anglersedge.item.ModItems;
import dev.jalsaren.anglersedge.util.FishCatalog;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

class JournalTest extends StandInTest {

    private static ItemStack journalWith(int species) {
        ItemStack journal = stack(ModItems.FISHING_JOURNAL, 1);
        // FishCatalog.all() gives a fixed order, so the first n species are always the same ones.
        for (int i = 0; i < species; i++) FishingJournalItem.record(journal, FishCatalog.all().get(i).id());
        return journal;
    }

    @Test
    void usingTheJournalOnTheClientOpensItsScreen() {
        Player clientPlayer = Minecraft.getInstance().player;
        ItemStack journal = journalWith(5);
        // Cod is among the first five species, so this makes 6 fish over 5 species: four entries
        // at x1 and cod at x2.
        FishingJournalItem.record(journal, FishCatalog.COD.id());
        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, journal);
        journal.use(clientPlayer.level(), clientPlayer, InteractionHand.MAIN_HAND);

        FishingJournalScreen screen = assertInstanceOf(FishingJournalScreen.class, Minecraft.getInstance().screen);
        // The screen is centred in the GUI area. The mouse point below falls on the element whose
        // tooltip is the first milestone.
        int left = (Minecraft.GUI_WIDTH - FishingJournalScreen.WIDTH) / 2;
        int top = (Minecraft.GUI_HEIGHT - FishingJournalScreen.HEIGHT) / 2;
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        screen.render(graphics, left + 8 + 4, top + 168 + 4, 0);
        List<String> texts = graphics.texts.stream().map(GuiGraphics.Text::text).toList();
        assertTrue(texts.contains("Species 5/14, fish caught 6"));
        assertEquals(4, texts.stream().filter("x1"::equals).count());
        assertTrue(texts.contains("x2"));
        // Fourteen species minus five recorded leaves 9 entries shown as a dash.
        assertEquals(9, texts.stream().filter("—"::equals).count());
        assertEquals(List.of("Catch your first species"), graphics.tooltips.get(0));
    }

    @Test
    void theTooltipListsSixSpeciesThenHowManyMore() {
        List<String> lines = journalWith(9).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream()
                .map(Component::getString).toList();
        assertEquals("Species: 9/14", lines.get(1));
        assertEquals("Cod x1", lines.get(4));
        assertEquals("...and 3 more", lines.get(10));
        assertEquals(11, lines.size());
        // With exactly six species there is no "more" line, so the tooltip is one line shorter.
        assertEquals(10, journalWith(6).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).size());
    }
}
