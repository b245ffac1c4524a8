/* Stand-in for Minecraft's Fluid: a kind of fluid. */
package net.minecraft.world.level.material;

public final class Fluid {
    private final FluidState defaultState = new FluidState(this);

    Fluid() {
    }

    public FluidState defaultFluidState() {
        return defaultState;
    }
}
