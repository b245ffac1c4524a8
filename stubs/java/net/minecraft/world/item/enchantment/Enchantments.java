/* Stand-in for Minecraft's Enchantments: the fishing enchantments a rod can carry. */
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only two keys here; the game's class keys every vanilla enchantment.
 */
public final class Enchantments {
    public static final ResourceKey<Enchantment> LUCK_OF_THE_SEA =
            ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("luck_of_the_sea"));
    public static final ResourceKey<Enchantment> LURE =
            ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("lure"));

    private Enchantments() {
    }
}
