/* Stand-in for Minecraft's TagKey: a named tag whose members are fixed where it is declared, since the stand-in reads no tag files. */
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<ResourceKey<T>> members) {
}
