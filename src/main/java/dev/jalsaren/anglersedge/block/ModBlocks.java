/*
 * Registers the mod's four blocks under the mod id through one deferred register. Each holder's
 * get() yields its block only once block registration has run. The block classes reach their
 * entity types the same way, through ModBlockEntities holders.
 */
package dev.jalsaren.anglersedge.block;

import dev.jalsaren.anglersedge.AnglersEdge;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, AnglersEdge.MOD_ID);

    /**
     * strength(2.5F) sets both break time and blast resistance to 2.5. The three machines share
     * that value, while the trophy at 1.0 breaks faster.
     */
    public static final DeferredHolder<Block, UpgradeStationBlock> UPGRADE_STATION =
            BLOCKS.register("upgrade_station", () -> new UpgradeStationBlock(BlockBehaviour.Properties.of().strength(2.5F)));

    public static final DeferredHolder<Block, AutoFisherBlock> AUTO_FISHER =
            BLOCKS.register("auto_fisher", () -> new AutoFisherBlock(BlockBehaviour.Properties.of().strength(2.5F)));

    public static final DeferredHolder<Block, FishTrophyBlock> FISH_TROPHY =
            BLOCKS.register("fish_trophy", () -> new FishTrophyBlock(BlockBehaviour.Properties.of().strength(1.0F)));

    public static final DeferredHolder<Block, BreedingTankBlock> BREEDING_TANK =
            BLOCKS.register("breeding_tank", () -> new BreedingTankBlock(BlockBehaviour.Properties.of().strength(2.5F)));

    /**
     * The private constructor keeps this holder of static fields from ever being instantiated.
     */
    private ModBlocks() {
    }
}
