/* Stand-in for Minecraft's LootContextParamSet: the kind of roll a loot context is for. */
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String name) {
}
