/* Stand-in for Minecraft's HolderLookup: the registry access handed to saving and loading. */
package net.minecraft.core;

public interface HolderLookup {

    /** The stand-in's registries are global, so a provider carries nothing. */
    interface Provider {
    }
}
