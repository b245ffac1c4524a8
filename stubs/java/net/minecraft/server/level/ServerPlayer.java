/*
 * Stand-in for Minecraft's ServerPlayer: a player on the server with its advancements, a game mode
 * for using blocks, and menus it opens. Opening a menu also opens it on the integrated client,
 * whose copy each tick's broadcast keeps in step.
 */
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    private final PlayerAdvancements advancements;
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
        advancements = new PlayerAdvancements(level.getServer().getAdvancements(), this);
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) {
            menu.setRemote(MenuScreens.create(menu.getType(), client, containerCounter, provider.getDisplayName()));
        }
        menu.broadcastChanges();
        return OptionalInt.of(containerCounter);
    }

    /** Closes a menu the player can no longer use, syncs an open one, then posts the tick event. */
    public void tick() {
        if (containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
        if (containerMenu != null) containerMenu.broadcastChanges();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
