/* Stand-in for Minecraft's RegistryFriendlyByteBuf: extra menu data from the server; the stand-in sends none. */
package net.minecraft.network;

public final class RegistryFriendlyByteBuf {
    private RegistryFriendlyByteBuf() {
    }
}
