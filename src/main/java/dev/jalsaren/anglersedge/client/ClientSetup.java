/*
 * Client-side event handlers that link each of three menu types to its screen and give the trophy
 * block entity its renderer. Both methods call get() on registry holders, so they must run during
 * their matching client events, after registration.
 */
package dev.jalsaren.anglersedge.client;

import dev.jalsaren.anglersedge.block.ModBlockEntities;
import dev.jalsaren.anglersedge.inventory.ModMenus;

import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public final class ClientSetup {
    private ClientSetup() {
    }

    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Each factory receives the open menu, the player's inventory and the title, and passes
        // them straight to the screen.
        event.register(ModMenus.UPGRADE_STATION.get(),
                (menu, inventory, title) -> new UpgradeStationScreen(menu, inventory, title));
        event.register(ModMenus.AUTO_FISHER.get(),
                (menu, inventory, title) -> new AutoFisherScreen(menu, inventory, title));
        event.register(ModMenus.BREEDING_TANK.get(),
                (menu, inventory, title) -> new BreedingTankScreen(menu, inventory, title));
    }

    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The renderer is built through its constructor whenever the client creates block entity
        // renderers.
        event.registerBlockEntityRenderer(ModBlockEntities.FISH_TROPHY.get(), FishTrophyRenderer::new);
    }
}
