/*
 * Registers four block entity types under the mod's namespace through one deferred register, each
 * tied to a single block and built from its entity's constructor. The suppliers run only when the
 * register fires, so the block holders in ModBlocks are read at that point rather than when this
 * class loads. The register has to be attached to the mod event bus for any of these entries to
 * exist.
 */
package dev.jalsaren.anglersedge.block;

import dev.jalsaren.anglersedge.AnglersEdge;
import dev.jalsaren.anglersedge.block.entity.AutoFisherBlockEntity;
import dev.jalsaren.anglersedge.block.entity.BreedingTankBlockEntity;
import dev.jalsaren.anglersedge.block.entity.FishTrophyBlockEntity;
import dev.jalsaren.anglersedge.block.entity.UpgradeStationBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    /**
     * The entries below are collected here and created during registry registration, so their
     * holders can only be resolved after that.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, AnglersEdge.MOD_ID);

    /**
     * Passing null to build leaves the data-fixer type unset; the block given to of is the only
     * block this entity type is valid for.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<UpgradeStationBlockEntity>> UPGRADE_STATION =
            BLOCK_ENTITIES.register("upgrade_station",
                    () -> BlockEntityType.Builder.of(UpgradeStationBlockEntity::new,
                            ModBlocks.UPGRADE_STATION.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AutoFisherBlockEntity>> AUTO_FISHER =
            BLOCK_ENTITIES.register("auto_fisher",
                    () -> BlockEntityType.Builder.of(AutoFisherBlockEntity::new,
                            ModBlocks.AUTO_FISHER.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FishTrophyBlockEntity>> FISH_TROPHY =
            BLOCK_ENTITIES.register("fish_trophy",
                    () -> BlockEntityType.Builder.of(FishTrophyBlockEntity::new,
                            ModBlocks.FISH_TROPHY.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BreedingTankBlockEntity>> BREEDING_TANK =
            BLOCK_ENTITIES.register("breeding_tank",
                    () -> BlockEntityType.Builder.of(BreedingTankBlockEntity::new,
                            ModBlocks.BREEDING_TANK.get()).build(null));

    private ModBlockEntities() {
    }
}
