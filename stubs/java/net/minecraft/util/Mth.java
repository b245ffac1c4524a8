/* Stand-in for Minecraft's Mth: float maths helpers. */
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static float sin(float value) {
        return (float) Math.sin(value);
    }
}
