/*
 * Drives the upgrade station through its menu and screen. A rod or string goes in slot 0 and a
 * material in slot 1; slot 2 shows the result, and taking it consumes the inputs. The hint line is
 * found on the rendered screen by its height. Further tests call StationHints directly for every
 * hint text and colour case, send items by shift-click from the player's inventory, and round-trip
 * the slots through save and load.
 */
package dev.jalsaren.anglersedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsaren.anglersedge.block.ModBlocks;
import dev.jalsaren.anglersedge.block.entity.UpgradeStationBlockEntity;
import dev.jalsaren.anglersedge.client.UpgradeStationScreen;
import dev.jalsaren.anglersedge.inventory.StationHints;
import dev.jalsaren.anglersedge.item.ModItems;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;

class UpgradeStationTest extends StandInTest {
    private static final BlockPos POS = new BlockPos(0, 0, 2);

    /**
     * Set by open, so it stays null in any test that never calls it.
     */
    private UpgradeStationBlockEntity station;

    /**
     * Places the station, keeps its block entity and uses it, so the player's open menu is the
     * station's; the client's screen becomes an UpgradeStationScreen, as checked below.
     */
    private AbstractContainerMenu open() {
        place(POS, ModBlocks.UPGRADE_STATION.get());
        station = (UpgradeStationBlockEntity) level.getBlockEntity(POS);
        use(POS);
        return player.containerMenu;
    }

    private String hintLine(UpgradeStationScreen screen) {
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        screen.render(graphics, 0, 0, 0);
        // The hint is the first text drawn at y = (240 − 176) / 2 + 50 = 82; if nothing is drawn
        // there, orElseThrow fails the test.
        return graphics.texts.stream().filter(text -> text.y() == (Minecraft.GUI_HEIGHT - 176) / 2 + 50).findFirst()
                .orElseThrow().text();
    }

    @Test
    void aRodAndItsMaterialMakeTheNextRodAndTakingItPaysBoth() {
        AbstractContainerMenu menu = open();
        UpgradeStationScreen screen = assertInstanceOf(UpgradeStationScreen.class, Minecraft.getInstance().screen);
        menu.setCarried(stack(ModItems.STURDY_ROD, 1));
        // A PICKUP click on slot 0 while carrying the rod puts the rod in that slot.
        menu.clicked(0, 0, ClickType.PICKUP, player);
        menu.setCarried(new ItemStack(Items.PRISMARINE_CRYSTALS, 4));
        // Four crystals in slot 1 next to a Sturdy Rod fill the result slot with an Angler's Rod.
        menu.clicked(1, 0, ClickType.PICKUP, player);
        assertTrue(station.getItem(2).is(ModItems.ANGLERS_ROD.get()));
        assertEquals("Ready: Angler's Rod", hintLine(screen));

        // Taking the result uses up the rod and all four crystals, so the station is left empty.
        menu.clicked(2, 0, ClickType.PICKUP, player);
        assertTrue(menu.getCarried().is(ModItems.ANGLERS_ROD.get()));
        assertTrue(station.isEmpty());
        // Only the first wrapped line of the empty-station hint sits at y 82: "Put a rod or string
        // in the" is 26 characters, 156 pixels in the six-pixel font, and the next word would pass
        // 160.
        assertEquals("Put a rod or string in the", hintLine(screen));
    }

    @Test
    void stringAndAMaterialMakeBaitAndEveryTakeHandsOverTheWholeResultItPays() {
        AbstractContainerMenu menu = open();
        station.setItem(0, new ItemStack(Items.STRING, 5));
        station.setItem(1, new ItemStack(Items.GOLD_NUGGET, 3));
        // These slots are set on the block entity, not through the menu, and the result slot is
        // read only after broadcastChanges.
        menu.broadcastChanges();
        // Five string and three gold nuggets show one result of four Shiny Lures.
        assertTrue(ItemStack.matches(stack(ModItems.SHINY_LURE, 4), station.getItem(2)));

        // A right click, button 1, still takes all four lures and pays one of each input: string 5
        // to 4, nuggets 3 to 2.
        menu.clicked(2, 1, ClickType.PICKUP, player);
        assertTrue(ItemStack.matches(stack(ModItems.SHINY_LURE, 4), menu.getCarried()));
        assertEquals(List.of(4, 2), List.of(station.getItem(0).getCount(), station.getItem(1).getCount()));
        // A left click while carrying four matching lures adds four more, for 8 carried, and pays
        // again: 4 to 3 and 2 to 1.
        menu.clicked(2, 0, ClickType.PICKUP, player);
        assertTrue(ItemStack.matches(stack(ModItems.SHINY_LURE, 8), menu.getCarried()));
        assertEquals(List.of(3, 1), List.of(station.getItem(0).getCount(), station.getItem(1).getCount()));

        // A shift-click with room for 2 of 4 Frenzy Bait: the rest lands at the player's feet.
        menu.setCarried(ItemStack.EMPTY);
        station.setItem(1, new ItemStack(Items.REDSTONE, 1));
        // Filling every main slot with 64 sticks and then putting 62 bait in slot 8 leaves room
        // for exactly 2 bait.
        player.getInventory().items.replaceAll(slot -> new ItemStack(Items.STICK, 64));
        player.getInventory().items.set(8, stack(ModItems.FRENZY_BAIT, 62));
        menu.broadcastChanges();
        menu.clicked(2, 0, ClickType.QUICK_MOVE, player);
        // 62 + 2 = 64 in slot 8; the other 2 are dropped as an item entity.
        assertEquals(64, player.getInventory().items.get(8).getCount());
        ItemEntity dropped = (ItemEntity) level.getAllEntities().stream().filter(ItemEntity.class::isInstance).findFirst().orElseThrow();
        assertTrue(ItemStack.matches(stack(ModItems.FRENZY_BAIT, 2), dropped.getItem()));
        // The take paid one string (3 to 2) and the single redstone, so the material and result
        // slots are empty.
        assertEquals(2, station.getItem(0).getCount());
        assertTrue(station.getItem(1).isEmpty() && station.getItem(2).isEmpty());
    }

    @Test
    void hintsExplainShortWrongAndStackedInputs() {
        ItemStack anglersRod = stack(ModItems.ANGLERS_ROD, 1);
        // One shell is given where two are needed, so the hint names both counts.
        assertEquals("Needs 2 Nautilus Shell (have 1)", StationHints.line(anglersRod, new ItemStack(Items.NAUTILUS_SHELL)).getString());
        assertEquals("Add 2 Nautilus Shell to make Leviathan Rod", StationHints.line(anglersRod, ItemStack.EMPTY).getString());
        assertEquals("Wrong: needs 2 Nautilus Shell for Leviathan Rod",
                StationHints.line(anglersRod, new ItemStack(Items.STICK)).getString());
        // Two rods in the first slot are refused even with enough crystals.
        assertEquals("Use a single rod", StationHints.line(stack(ModItems.STURDY_ROD, 2), new ItemStack(Items.PRISMARINE_CRYSTALS, 4)).getString());
        assertEquals("This rod is fully upgraded", StationHints.line(stack(ModItems.LEVIATHAN_ROD, 1), ItemStack.EMPTY).getString());
        assertEquals("Needs 2 Glowstone Dust (have 1)", StationHints.line(new ItemStack(Items.STRING), new ItemStack(Items.GLOWSTONE_DUST)).getString());
        assertEquals("That material makes no bait", StationHints.line(new ItemStack(Items.STRING), new ItemStack(Items.STICK)).getString());
        assertEquals("These items make nothing", StationHints.line(new ItemStack(Items.STICK), new ItemStack(Items.STICK)).getString());
        // The screen draws two lines of 160 pixels; the longest names still fit.
        ItemStack sturdyRod = stack(ModItems.STURDY_ROD, 1);
        for (Component hint : List.of(StationHints.line(sturdyRod, ItemStack.EMPTY),
                StationHints.line(sturdyRod, new ItemStack(Items.PRISMARINE_CRYSTALS, 3)), StationHints.line(sturdyRod, new ItemStack(Items.STICK)),
                StationHints.line(new ItemStack(Items.STRING), ItemStack.EMPTY), StationHints.line(ItemStack.EMPTY, ItemStack.EMPTY))) {
            // The five hints checked are the longest-named cases. With six pixels per character, a
            // 160-pixel line holds at most 26 characters, and each hint must wrap into at most two
            // lines.
            assertTrue(new Font().split(hint, 160).size() <= 2);
        }
        // Three pairs must give three distinct ARGB colours: string with redstone, two empty
        // slots, and an Angler's Rod one shell short.
        assertEquals(List.of(0xFF215C45, 0xFF5C5C5C, 0xFF6E4A32), List.of(
                StationHints.color(new ItemStack(Items.STRING), new ItemStack(Items.REDSTONE)),
                StationHints.color(ItemStack.EMPTY, ItemStack.EMPTY),
                StationHints.color(anglersRod, new ItemStack(Items.NAUTILUS_SHELL))));
    }

    @Test
    void shiftClicksSendRodsAndStringToTheFirstSlotAndAnythingElseToTheSecond() {
        AbstractContainerMenu menu = open();
        player.getInventory().items.set(0, stack(ModItems.ANGLERS_ROD, 1));
        player.getInventory().items.set(1, new ItemStack(Items.NAUTILUS_SHELL, 2));
        // Menu slots 30 and 31 hold the player's inventory items 0 and 1, as this test relies on;
        // the rod lands in slot 0 and the shells in slot 1.
        menu.clicked(30, 0, ClickType.QUICK_MOVE, player);
        menu.clicked(31, 0, ClickType.QUICK_MOVE, player);
        assertTrue(station.getItem(0).is(ModItems.ANGLERS_ROD.get()));
        assertTrue(station.getItem(1).is(Items.NAUTILUS_SHELL));
        // An Angler's Rod with two shells shows a Leviathan Rod as the result.
        assertTrue(station.getItem(2).is(ModItems.LEVIATHAN_ROD.get()));
    }

    @Test
    void itsSlotsAreSavedAndLoaded() {
        open();
        station.setItem(0, stack(ModItems.STURDY_ROD, 1));
        station.setItem(1, new ItemStack(Items.PRISMARINE_CRYSTALS, 3));
        var tag = station.saveWithFullMetadata(level.registryAccess());
        // The save holds the two input slots, and the loaded copy must give back the same rod and
        // three crystals.
        UpgradeStationBlockEntity loaded = (UpgradeStationBlockEntity) BlockEntity.loadStatic(POS, station.getBlockState(), tag, level.registryAccess());
        assertTrue(loaded.getItem(0).is(ModItems.STURDY_ROD.get()));
        assertTrue(ItemStack.matches(new ItemStack(Items.PRISMARINE_CRYSTALS, 3), loaded.getItem(1)));
    }
}
