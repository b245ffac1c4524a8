/* Stand-in for Minecraft's MobEffects. */
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect GLOWING = new MobEffect("glowing");

    private MobEffects() {
    }
}
