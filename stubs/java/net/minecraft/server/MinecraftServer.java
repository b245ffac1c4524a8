/* Stand-in for Minecraft's MinecraftServer: holds the loot tables and the advancements the loader read. */
package net.minecraft.server;

public class MinecraftServer {
    private final ReloadableServerRegistries.Holder registries = new ReloadableServerRegistries.Holder();
    private final ServerAdvancementManager advancements;

    public MinecraftServer(ServerAdvancementManager advancements) {
        this.advancements = advancements;
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return registries;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }
}
