/* Stand-in for Minecraft's RegistryAccess: a level's registries, global in the stand-in. */
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
}
