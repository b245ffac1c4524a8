/*
 * Tests the breeding tank block entity. Two matching fish in slots 0 and 1 yield offspring in slot
 * 2 once the breed time has passed, and data index 2 reports what the tank is waiting for. The
 * tests also cover saving and loading progress and the menu's click routing. Each test places the
 * tank first, then drives it with tick(n) and reads its slots, its data and the player's open
 * menu.
 */
package dev.jalsaren.anglersedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsaren.anglersedge.block.ModBlocks;
import dev.jalsaren.anglersedge.block.entity.BreedingTankBlockEntity;
import dev.jalsaren.anglersedge.client.BreedingTankScreen;
import dev.jalsaren.anglersedge.config.AnglersConfig;
import dev.jalsaren.anglersedge.inventory.BreedingTankMenu;
import dev.jalsaren.anglersedge.item.ModItems;
import dev.jalsaren.anglersedge.util.FishWeight;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;

class BreedingTankTest extends StandInTest {
    /**
     * The tests place water directly below this position themselves, and that water is what moves
     * the status off STATUS_NO_WATER.
     */
    private static final BlockPos POS = new BlockPos(0, 0, 2);

    /**
     * Sets the breed time before placing so that one cycle takes exactly 20 ticks. The default is
     * longer: configValuesAreReadLive gets no offspring after 30 ticks.
     */
    private BreedingTankBlockEntity tank() {
        AnglersConfig.BREED_TIME.set(20);
        placeByWater(POS, ModBlocks.BREEDING_TANK.get());
        return (BreedingTankBlockEntity) level.getBlockEntity(POS);
    }

    /**
     * Runs one tick so the tank recomputes its status after the slots change, then reads data
     * index 2. Index 1 holds the breed time, as configValuesAreReadLive shows.
     */
    private int status(BreedingTankBlockEntity tank) {
        tick(1);
        return tank.data().get(2);
    }

    @Test
    void aMatchingPairBreedsOneWeighedOffspringPerBreedTimeAndTakingItFiresFishBred() {
        BreedingTankBlockEntity tank = tank();
        tank.setItem(0, stack(ModItems.GLIMMERFIN, 1));
        tank.setItem(1, stack(ModItems.GLIMMERFIN, 1));
        // Twenty ticks equal BREED_TIME, so exactly one cycle completes here.
        tick(20);
        ItemStack offspring = tank.getItem(2);
        assertTrue(offspring.is(ModItems.GLIMMERFIN.get()));
        // qualityOf gives -1 for a stack that was never weighed (see the shark tooth in
        // CatchTest), so any value of 0 or more shows the offspring was weighed.
        assertTrue(FishWeight.qualityOf(offspring) >= 0);
        // The parents are not consumed, so breeding can run again from the same pair.
        assertEquals(1, tank.getItem(0).getCount());
        assertEquals(1, tank.getItem(1).getCount());

        use(POS);
        // The pair still qualifies while the screen is open, so it renders the "Breeding..."
        // status text.
        BreedingTankScreen screen = assertInstanceOf(BreedingTankScreen.class, Minecraft.getInstance().screen);
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        screen.render(graphics, 0, 0, 0);
        assertTrue(graphics.texts.stream().anyMatch(text -> text.text().equals("Breeding...")));

        // Menu slot 2 is the first offspring slot; taking from it is what triggers the fish_bred
        // milestone.
        player.containerMenu.clicked(2, 0, ClickType.PICKUP, player);
        assertTrue(player.containerMenu.getCarried().is(ModItems.GLIMMERFIN.get()));
        assertTrue(done("fish_bred"));
    }

    @Test
    void theStatusNamesWhatTheTankWaitsFor() {
        place(POS, ModBlocks.BREEDING_TANK.get());
        BreedingTankBlockEntity tank = (BreedingTankBlockEntity) level.getBlockEntity(POS);
        assertEquals(BreedingTankBlockEntity.STATUS_NO_WATER, status(tank));
        place(POS.relative(Direction.DOWN), Blocks.WATER);
        assertEquals(BreedingTankBlockEntity.STATUS_NEED_PAIR, status(tank));
        // Two different fish species do not breed.
        tank.setItem(0, new ItemStack(Items.COD));
        tank.setItem(1, new ItemStack(Items.SALMON));
        assertEquals(BreedingTankBlockEntity.STATUS_MISMATCH, status(tank));
        // A matching pair of non-fish items also counts as a mismatch, so the species must be a
        // fish as well as identical.
        tank.setItem(0, stack(ModItems.SHARK_TOOTH, 1));
        tank.setItem(1, stack(ModItems.SHARK_TOOTH, 1));
        assertEquals(BreedingTankBlockEntity.STATUS_MISMATCH, status(tank));
        tank.setItem(0, new ItemStack(Items.COD));
        tank.setItem(1, new ItemStack(Items.COD));
        assertEquals(BreedingTankBlockEntity.STATUS_BREEDING, status(tank));
        // Fills every output slot from 2 through 7, so no offspring has anywhere to go.
        for (int i = 2; i < 8; i++) tank.setItem(i, new ItemStack(Items.STICK));
        // Progress is read before the tick so the check after it shows that a full tank holds its
        // progress instead of advancing.
        int progress = tank.progress();
        assertEquals(BreedingTankBlockEntity.STATUS_FULL, status(tank));
        assertEquals(progress, tank.progress());
    }

    @Test
    void progressIsSavedAndLoaded() {
        BreedingTankBlockEntity tank = tank();
        tank.setItem(0, new ItemStack(Items.COD));
        tank.setItem(1, new ItemStack(Items.COD));
        // Seven ticks is less than the 20-tick breed time, so the cycle is still in progress when
        // saved.
        tick(7);
        var tag = tank.saveWithFullMetadata(level.registryAccess());
        // Rebuilds a fresh block entity from the saved tag, so both progress and inventory must
        // come back from the tag alone.
        BreedingTankBlockEntity loaded = (BreedingTankBlockEntity) BlockEntity.loadStatic(POS, tank.getBlockState(), tag, level.registryAccess());
        assertEquals(7, loaded.progress());
        assertTrue(loaded.getItem(1).is(Items.COD));
    }

    @Test
    void shiftClicksSendFishToTheParentsAndOffspringToTheHotbarEnd() {
        BreedingTankBlockEntity tank = tank();
        use(POS);
        BreedingTankMenu menu = (BreedingTankMenu) player.containerMenu;
        // Player inventory index 9 is the first main-inventory slot, which sits at menu slot 8,
        // right after the tank's eight slots.
        player.getInventory().items.set(9, new ItemStack(Items.SALMON, 2));
        // Shift-clicking a fish from the player side puts the whole stack of 2 into parent slot 0.
        menu.clicked(8, 0, ClickType.QUICK_MOVE, player);
        assertEquals(2, tank.getItem(0).getCount());

        // Slot 4 is an offspring slot. Shift-clicking it sends the fish to inventory index 8, the
        // last hotbar slot, and still fires fish_bred.
        tank.setItem(4, new ItemStack(Items.SALMON, 1));
        menu.clicked(4, 0, ClickType.QUICK_MOVE, player);
        assertTrue(player.getInventory().items.get(8).is(Items.SALMON));
        assertTrue(done("fish_bred"));

        menu.setCarried(new ItemStack(Items.COD));
        // The offspring slot refuses a carried stack, so the slot stays empty and the cod remains
        // on the cursor.
        menu.clicked(3, 0, ClickType.PICKUP, player);
        assertTrue(tank.getItem(3).isEmpty());
        assertFalse(menu.getCarried().isEmpty());
    }
}
