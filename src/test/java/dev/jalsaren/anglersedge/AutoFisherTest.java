/*
 * Drives the auto fisher through a test level: biome catches and timing, the water need, stalling
 * on a full output, filter and bait use, the reel, redstone and weather intervals, save and load,
 * and shift-click routing. Most tests start from fisher(), advance time with tick(n), and then
 * read the nine output slots, the upgrade slots and synced values 0 to 2.
 */
package dev.jalsaren.anglersedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsaren.anglersedge.block.ModBlocks;
import dev.jalsaren.anglersedge.block.entity.AutoFisherBlockEntity;
import dev.jalsaren.anglersedge.client.AutoFisherScreen;
import dev.jalsaren.anglersedge.config.AnglersConfig;
import dev.jalsaren.anglersedge.inventory.AutoFisherMenu;
import dev.jalsaren.anglersedge.item.ModItems;

import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;

class AutoFisherTest extends StandInTest {
    private static final BlockPos POS = new BlockPos(0, 0, 2);

    private AutoFisherBlockEntity fisher() {
        // A 20-tick passive interval with weather bonuses off gives the timing tests fixed
        // numbers. The machine is then placed beside water.
        AnglersConfig.PASSIVE_INTERVAL.set(20);
        AnglersConfig.WEATHER_BONUSES.set(false);
        placeByWater(POS, ModBlocks.AUTO_FISHER.get());
        return (AutoFisherBlockEntity) level.getBlockEntity(POS);
    }

    private static List<ItemStack> output(AutoFisherBlockEntity fisher) {
        // Only the nine output slots, with empties dropped, are read, so size counts filled slots
        // and not items.
        return IntStream.range(0, 9).mapToObj(fisher::getItem).filter(stack -> !stack.isEmpty()).toList();
    }

    @Test
    void besideWaterItRollsItsBiomesTableAndTheScreenShowsIt() {
        // The ocean biome picks the table, so the catch must be one of these five items.
        level.setBiome(Biomes.OCEAN);
        AutoFisherBlockEntity fisher = fisher();
        // Nothing is caught through tick 199, and exactly one stack appears at tick 200.
        tick(199);
        assertTrue(output(fisher).isEmpty());
        tick(1);
        assertEquals(1, output(fisher).size());
        assertTrue(List.of(ModItems.GLIMMERFIN.get(), ModItems.REEF_CRAB.get(), ModItems.ANGLERFISH.get(), Items.COD, Items.SALMON)
                .contains(output(fisher).get(0).getItem()));
        // Synced value 1 equals the configured passive interval of 20.
        assertEquals(20, fisher.data().get(1));

        use(POS);
        AutoFisherScreen screen = assertInstanceOf(AutoFisherScreen.class, Minecraft.getInstance().screen);
        // One tick lets the synced data reach the open screen. The strings checked are the ones
        // that render recorded in graphics.texts.
        tick(1);
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        screen.render(graphics, 0, 0, 0);
        assertTrue(graphics.texts.stream().anyMatch(text -> text.text().equals("Next catch in 1s")));
        assertTrue(graphics.texts.stream().anyMatch(text -> text.text().equals("No upgrades")));
    }

    @Test
    void withoutWaterItWaitsAndSaysSo() {
        // This is placed without fisher(), so no water is beside it, and the interval is set only
        // after placing.
        place(POS, ModBlocks.AUTO_FISHER.get());
        AnglersConfig.PASSIVE_INTERVAL.set(20);
        tick(40);
        AutoFisherBlockEntity fisher = (AutoFisherBlockEntity) level.getBlockEntity(POS);
        assertTrue(output(fisher).isEmpty());
        // The water bit in synced value 2 stays clear.
        assertEquals(0, fisher.data().get(2) & AutoFisherBlockEntity.FLAG_WATER);
    }

    @Test
    void aFullOutputStallsAndKeepsTheBait() {
        AutoFisherBlockEntity fisher = fisher();
        fisher.upgrades().setItem(2, stack(ModItems.BASIC_BAIT, 5));
        // Nine stacks of 64 sticks leave no room for any catch.
        for (int i = 0; i < 9; i++) fisher.setItem(i, new ItemStack(Items.STICK, 64));
        tick(40);
        assertTrue((fisher.data().get(2) & AutoFisherBlockEntity.FLAG_STALLED) != 0);
        // The stalled machine spends none of its bait, so the count is still 5.
        assertEquals(5, fisher.upgrades().getItem(2).getCount());
    }

    @Test
    void theFilterDiscardsOtherDropsAndBaitIsSpentOnlyOnAStoredCatch() {
        AutoFisherBlockEntity fisher = fisher();
        // A bone in upgrade slot 0 is the filter. Over 300 ticks every catch is discarded, and the
        // bait stays at 5 because nothing was stored.
        fisher.upgrades().setItem(0, new ItemStack(Items.BONE));
        fisher.upgrades().setItem(2, stack(ModItems.FRENZY_BAIT, 5));
        tick(300);
        assertTrue(output(fisher).isEmpty());
        assertEquals(5, fisher.upgrades().getItem(2).getCount());

        fisher.upgrades().setItem(0, ItemStack.EMPTY);
        // With the filter removed, the next 20 ticks store one catch and spend one bait, taking 5
        // down to 4.
        tick(20);
        assertEquals(1, output(fisher).size());
        assertEquals(4, fisher.upgrades().getItem(2).getCount());
    }

    @Test
    void theReelCastsTwiceAPoweredMachineWaitsItsOwnIntervalAndWeatherNeverGoesBelowTwenty() {
        AutoFisherBlockEntity fisher = fisher();
        fisher.upgrades().setItem(1, stack(ModItems.REEL_UPGRADE, 1));
        tick(200);
        // The reel in upgrade slot 1 makes the tick-200 catch count 2 items. The counts are summed
        // because both may share one slot.
        assertEquals(2, output(fisher).stream().mapToInt(ItemStack::getCount).sum());

        // A redstone block at the west neighbour powers the machine. After 20 ticks the synced
        // interval is the powered 30 and the powered flag is set.
        place(POS.relative(Direction.WEST), Blocks.REDSTONE_BLOCK);
        AnglersConfig.POWERED_INTERVAL.set(30);
        tick(20);
        assertEquals(30, fisher.data().get(1));
        assertTrue((fisher.data().get(2) & AutoFisherBlockEntity.FLAG_POWERED) != 0);

        AnglersConfig.WEATHER_BONUSES.set(true);
        AnglersConfig.POWERED_INTERVAL.set(200);
        AnglersConfig.WEATHER_INTERVAL_PERCENT.set(5);
        // Rain is on with weather bonuses, a 5 percent setting and a 200-tick powered interval.
        // The expected 20 is the lower bound that the test name states.
        level.setRainLevel(1F);
        tick(30);
        assertEquals(20, fisher.data().get(1));
    }

    @Test
    void itsOutputUpgradesAndCooldownAreSavedAndLoaded() {
        AutoFisherBlockEntity fisher = fisher();
        // After 205 ticks the first catch sits in output slot 0 and the cooldown in value 0 is
        // part way through when saved.
        tick(205);
        fisher.upgrades().setItem(1, stack(ModItems.REEL_UPGRADE, 1));
        fisher.upgrades().setItem(2, stack(ModItems.BASIC_BAIT, 3));
        var tag = fisher.saveWithFullMetadata(level.registryAccess());
        // loadStatic builds a fresh entity from the full tag. Each assertion then checks one field
        // after the round trip: output, reel, the empty filter slot, bait and cooldown.
        AutoFisherBlockEntity loaded = (AutoFisherBlockEntity) BlockEntity.loadStatic(POS, fisher.getBlockState(), tag, level.registryAccess());
        assertTrue(ItemStack.matches(fisher.getItem(0), loaded.getItem(0)));
        assertTrue(loaded.upgrades().getItem(1).is(ModItems.REEL_UPGRADE.get()));
        assertTrue(loaded.upgrades().getItem(0).isEmpty());
        assertTrue(ItemStack.matches(stack(ModItems.BASIC_BAIT, 3), loaded.upgrades().getItem(2)));
        assertEquals(fisher.data().get(0), loaded.data().get(0));
    }

    @Test
    void shiftClicksRouteReelsBaitAndCatchesToTheirSlots() {
        AutoFisherBlockEntity fisher = fisher();
        player.openMenu(fisher);
        AutoFisherMenu menu = (AutoFisherMenu) player.containerMenu;
        Player p = player;
        p.getInventory().items.set(0, stack(ModItems.REEL_UPGRADE, 2));
        p.getInventory().items.set(1, stack(ModItems.SHINY_LURE, 3));
        p.getInventory().items.set(2, new ItemStack(Items.COD, 4));
        // Menu slots 39 to 41 carry hotbar items 0 to 2 here. The reel lands in upgrade slot 1,
        // the lure in upgrade slot 2 and the cod in output slot 0.
        menu.clicked(39, 0, ClickType.QUICK_MOVE, p);
        menu.clicked(40, 0, ClickType.QUICK_MOVE, p);
        menu.clicked(41, 0, ClickType.QUICK_MOVE, p);
        assertEquals(2, fisher.upgrades().getItem(1).getCount());
        assertEquals(3, fisher.upgrades().getItem(2).getCount());
        assertEquals(4, fisher.getItem(0).getCount());

        // Shift-clicking output slot 0 returns the 4 cod to the player, filling from the hotbar's
        // last slot, index 8.
        menu.clicked(0, 0, ClickType.QUICK_MOVE, p);
        assertTrue(fisher.getItem(0).isEmpty());
        assertEquals(4, p.getInventory().items.get(8).getCount());
    }
}
