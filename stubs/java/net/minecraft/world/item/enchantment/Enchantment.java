/* Stand-in for Minecraft's Enchantment: the stand-in knows enchantments by key alone. */
package net.minecraft.world.item.enchantment;

public final class Enchantment {
    private Enchantment() {
    }
}
