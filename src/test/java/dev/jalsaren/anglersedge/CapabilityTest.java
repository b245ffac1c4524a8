/*
 * Checks the item handlers that automation sees from the upward side of three blocks. The auto
 * fisher exposes 9 slots and lets slot 8 be extracted from. The upgrade station exposes 2 slots
 * and takes inserts into slot 1. The breeding tank exposes 6 slots, starting at its first
 * offspring slot. Each case places its block at its own position and compares handler results with
 * the block entity's container.
 */
package dev.jalsaren.anglersedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsaren.anglersedge.block.ModBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

class CapabilityTest extends StandInTest {

    /**
     * Places the block first so the capability lookup finds its block entity, then asks for the
     * handler on the UP face.
     */
    private IItemHandler handler(Block block, BlockPos pos) {
        place(pos, block);
        return level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
    }

    @Test
    void hoppersSeeTheAutoFishersOutputTheStationsInputsAndTheTanksOffspring() {
        BlockPos fisherPos = new BlockPos(0, 0, 2);
        IItemHandler fisher = handler(ModBlocks.AUTO_FISHER.get(), fisherPos);
        assertEquals(9, fisher.getSlots());
        ((Container) level.getBlockEntity(fisherPos)).setItem(8, new ItemStack(Items.COD, 5));
        // simulate is false, so 2 of the 5 cod are really removed and 3 stay.
        assertEquals(2, fisher.extractItem(8, 2, false).getCount());
        assertEquals(3, fisher.getStackInSlot(8).getCount());

        BlockPos stationPos = new BlockPos(0, 0, 3);
        IItemHandler station = handler(ModBlocks.UPGRADE_STATION.get(), stationPos);
        assertEquals(2, station.getSlots());
        // insertItem returns what did not fit, so an empty remainder means all 3 string were
        // accepted.
        assertTrue(station.insertItem(1, new ItemStack(Items.STRING, 3), false).isEmpty());
        assertEquals(3, ((Container) level.getBlockEntity(stationPos)).getItem(1).getCount());
        // Index 2 is past the station's two slots, so all 4 string come back.
        assertEquals(4, station.insertItem(2, new ItemStack(Items.STRING, 4), false).getCount());

        BlockPos tankPos = new BlockPos(0, 0, 4);
        IItemHandler tank = handler(ModBlocks.BREEDING_TANK.get(), tankPos);
        assertEquals(6, tank.getSlots());
        // 63 salmon plus 2 more reach the 64 stack limit with 1 left over.
        tank.insertItem(0, new ItemStack(Items.SALMON, 63), false);
        assertEquals(1, tank.insertItem(0, new ItemStack(Items.SALMON, 2), false).getCount());
        // Handler slot 0 maps to tank slot 2, an offspring slot, so parent slot 0 stays empty.
        assertTrue(((Container) level.getBlockEntity(tankPos)).getItem(2).is(Items.SALMON));
        assertTrue(((Container) level.getBlockEntity(tankPos)).getItem(0).isEmpty());
    }
}
