/* Stand-in for Minecraft's ItemEnchantments: the enchantment levels on a stack. */
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Keyed by ResourceKey here; the game's ItemEnchantments keys Holder values and also carries a
 * tooltip flag.
 */
public record ItemEnchantments(Map<ResourceKey<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    public int getLevel(ResourceKey<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        levels.forEach((key, level) -> tag.putInt(key.location().toString(), level));
        return tag;
    }

    public static ItemEnchantments load(CompoundTag tag) {
        Map<ResourceKey<Enchantment>, Integer> levels = new HashMap<>();
        tag.getAllKeys().forEach(id -> levels.put(
                ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse(id)), tag.getInt(id)));
        return new ItemEnchantments(levels);
    }
}
