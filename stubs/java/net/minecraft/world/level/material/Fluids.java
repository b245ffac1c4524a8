/* Stand-in for Minecraft's Fluids: no fluid, source water, and flowing water, which is another fluid. */
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final Fluid WATER = new Fluid();
    public static final Fluid FLOWING_WATER = new Fluid();

    private Fluids() {
    }
}
