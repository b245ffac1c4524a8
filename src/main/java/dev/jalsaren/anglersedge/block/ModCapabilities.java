/*
 * Registers item-handler capabilities for three machine block entities when the capabilities event
 * fires. Each provider ignores the side argument, so every face exposes the same slots, and it
 * builds a new wrapper on each query.
 */
package dev.jalsaren.anglersedge.block;

import dev.jalsaren.anglersedge.block.entity.AutoFisherBlockEntity;
import dev.jalsaren.anglersedge.block.entity.BreedingTankBlockEntity;
import dev.jalsaren.anglersedge.block.entity.UpgradeStationBlockEntity;

import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.items.wrapper.RangedWrapper;

/**
 * Exposes the machines' block entities as item-handler capabilities. The auto fisher exposes
 * all of its slots, the upgrade station slots 0-1 and the breeding tank slots 2-7.
 * {@link net.neoforged.neoforge.items.wrapper.InvWrapper} delegates to the block entity's
 * own container methods.
 */
public final class ModCapabilities {

    private ModCapabilities() {}

    public static void register(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.AUTO_FISHER.get(),
                (be, side) -> new InvWrapper(be));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.UPGRADE_STATION.get(),
                (be, side) -> new RangedWrapper(new InvWrapper(be), 0, 2));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.BREEDING_TANK.get(),
                (be, side) -> new RangedWrapper(new InvWrapper(be), 2, 8));
    }
}
