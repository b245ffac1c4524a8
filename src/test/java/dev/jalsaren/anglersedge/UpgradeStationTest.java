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
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class UpgradeStationTest extends StandInTest {
    private static final BlockPos POS = new BlockPos(0, 0, 2);

    private UpgradeStationBlockEntity station;

    private AbstractContainerMenu open() {
        place(POS, ModBlocks.UPGRADE_STATION.get());
        station = (UpgradeStationBlockEntity) level.getBlockEntity(POS);
        use(POS);
        return player.containerMenu;
    }

    private String hintLine(UpgradeStationScreen screen) {
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        screen.render(graphics, 0, 0, 0);
        return graphics.texts.stream().filter(text -> text.y() == (Minecraft.GUI_HEIGHT - 176) / 2 + 50).findFirst()
                .orElseThrow().text();
    }

    @Test
    void aRodAndItsMaterialMakeTheNextRodAndTakingItPaysBoth() {
        AbstractContainerMenu menu = open();
        UpgradeStationScreen screen = assertInstanceOf(UpgradeStationScreen.class, Minecraft.getInstance().screen);
        menu.setCarried(stack(ModItems.STURDY_ROD, 1));
        menu.clicked(0, 0, ClickType.PICKUP, player);
        menu.setCarried(new ItemStack(Items.PRISMARINE_CRYSTALS, 4));
        menu.clicked(1, 0, ClickType.PICKUP, player);
        assertTrue(station.getItem(2).is(ModItems.ANGLERS_ROD.get()));
        assertEquals("Ready: Angler's Rod", hintLine(screen));

        menu.clicked(2, 0, ClickType.PICKUP, player);
        assertTrue(menu.getCarried().is(ModItems.ANGLERS_ROD.get()));
        assertTrue(station.isEmpty());
        assertEquals("Put a rod or string in the", hintLine(screen));
    }

    @Test
    void stringAndAMaterialMakeBaitAndAShiftClickTakesItLikeAClick() {
        AbstractContainerMenu menu = open();
        station.setItem(0, new ItemStack(Items.STRING, 2));
        station.setItem(1, new ItemStack(Items.WHEAT_SEEDS, 1));
        menu.broadcastChanges();
        assertTrue(ItemStack.matches(stack(ModItems.BASIC_BAIT, 4), station.getItem(2)));

        menu.clicked(2, 0, ClickType.QUICK_MOVE, player);
        assertEquals(4, player.getInventory().items.get(8).getCount());
        assertEquals(1, station.getItem(0).getCount());
        assertTrue(station.getItem(1).isEmpty() && station.getItem(2).isEmpty());
    }

    @Test
    void hintsExplainShortWrongAndStackedInputs() {
        ItemStack anglersRod = stack(ModItems.ANGLERS_ROD, 1);
        assertEquals("Needs 2 Nautilus Shell (have 1)", StationHints.line(anglersRod, new ItemStack(Items.NAUTILUS_SHELL)).getString());
        assertEquals("Add 2 Nautilus Shell to make Leviathan Rod", StationHints.line(anglersRod, ItemStack.EMPTY).getString());
        assertEquals("Wrong material: needs 2 Nautilus Shell for Leviathan Rod",
                StationHints.line(anglersRod, new ItemStack(Items.STICK)).getString());
        assertEquals("Use a single rod", StationHints.line(stack(ModItems.STURDY_ROD, 2), new ItemStack(Items.PRISMARINE_CRYSTALS, 4)).getString());
        assertEquals("This rod is fully upgraded", StationHints.line(stack(ModItems.LEVIATHAN_ROD, 1), ItemStack.EMPTY).getString());
        assertEquals("Needs 2 Glowstone Dust (have 1)", StationHints.line(new ItemStack(Items.STRING), new ItemStack(Items.GLOWSTONE_DUST)).getString());
        assertEquals("That material makes no bait", StationHints.line(new ItemStack(Items.STRING), new ItemStack(Items.STICK)).getString());
        assertEquals("These items make nothing", StationHints.line(new ItemStack(Items.STICK), new ItemStack(Items.STICK)).getString());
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
        menu.clicked(30, 0, ClickType.QUICK_MOVE, player);
        menu.clicked(31, 0, ClickType.QUICK_MOVE, player);
        assertTrue(station.getItem(0).is(ModItems.ANGLERS_ROD.get()));
        assertTrue(station.getItem(1).is(Items.NAUTILUS_SHELL));
        assertTrue(station.getItem(2).is(ModItems.LEVIATHAN_ROD.get()));
    }
}
