/* Stand-in for Minecraft's Blocks: air, source water and a redstone block that powers its neighbours. */
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Block.Properties.of()));
    public static final Block WATER = register("water", new Block(Block.Properties.of()) {
        @Override
        protected FluidState getFluidState(BlockState state) {
            return Fluids.WATER.defaultFluidState();
        }
    });
    /**
     * A plain block here; only Level.hasNeighborSignal treats it as a power source.
     */
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Block.Properties.of()));

    private Blocks() {
    }

    private static Block register(String id, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(id), block);
    }
}
