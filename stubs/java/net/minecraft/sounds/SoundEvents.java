/* Stand-in for Minecraft's SoundEvents: the sounds the mod plays. */
package net.minecraft.sounds;

/**
 * Only these seven sounds exist here, held as bare ids without a namespace.
 */
public final class SoundEvents {
    public static final SoundEvent FISHING_BOBBER_THROW = new SoundEvent("entity.fishing_bobber.throw");
    public static final SoundEvent FISHING_BOBBER_RETRIEVE = new SoundEvent("entity.fishing_bobber.retrieve");
    public static final SoundEvent FISHING_BOBBER_SPLASH = new SoundEvent("entity.fishing_bobber.splash");
    public static final SoundEvent GENERIC_SPLASH = new SoundEvent("entity.generic.splash");
    public static final SoundEvent GUARDIAN_AMBIENT = new SoundEvent("entity.guardian.ambient");
    public static final SoundEvent ELDER_GUARDIAN_AMBIENT = new SoundEvent("entity.elder_guardian.ambient");
    public static final SoundEvent ELDER_GUARDIAN_AMBIENT_LAND = new SoundEvent("entity.elder_guardian.ambient_land");

    private SoundEvents() {
    }
}
