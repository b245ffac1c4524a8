/*
 * Bootstraps the mod when the loader constructs it, passing the mod event bus and container. It
 * registers the common config spec, attaches every deferred register to the mod bus, then adds
 * mod-bus listeners for the creative tab, capabilities and client setup, and subscribes the
 * gameplay handler classes on the game bus. Deferred registers must be attached here, before
 * registry events fire, or their entries are never created.
 */
package dev.jalsaren.anglersedge;

import dev.jalsaren.anglersedge.advancement.AnglersCriteria;
import dev.jalsaren.anglersedge.block.ModBlockEntities;
import dev.jalsaren.anglersedge.block.ModBlocks;
import dev.jalsaren.anglersedge.block.ModCapabilities;
import dev.jalsaren.anglersedge.client.ClientSetup;
import dev.jalsaren.anglersedge.config.AnglersConfig;
import dev.jalsaren.anglersedge.event.BaitParticleHandler;
import dev.jalsaren.anglersedge.event.FishingEventHandler;
import dev.jalsaren.anglersedge.event.LeviathanEncounterHandler;
import dev.jalsaren.anglersedge.event.ReefSharkHandler;
import dev.jalsaren.anglersedge.event.WhaleSightingHandler;
import dev.jalsaren.anglersedge.inventory.ModMenus;
import dev.jalsaren.anglersedge.item.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod(AnglersEdge.MOD_ID)
public class AnglersEdge {

    /**
     * Used as the namespace for every deferred register and for the auto fisher's loot table
     * paths.
     */
    public static final String MOD_ID = "anglersedge";

    public AnglersEdge(IEventBus modEventBus, ModContainer container) {
        // The auto fisher reads interval and weather settings from this spec on every cycle.
        container.registerConfig(ModConfig.Type.COMMON, AnglersConfig.SPEC);

        ModItems.ITEMS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);
        AnglersCriteria.TRIGGERS.register(modEventBus);

        // MOD bus
        modEventBus.addListener(ModCreativeTabs::buildContents);
        modEventBus.addListener(ModCapabilities::register);
        modEventBus.addListener(ClientSetup::registerScreens);
        modEventBus.addListener(ClientSetup::registerRenderers);

        // GAME bus
        NeoForge.EVENT_BUS.register(FishingEventHandler.class);
        NeoForge.EVENT_BUS.register(BaitParticleHandler.class);
        NeoForge.EVENT_BUS.register(LeviathanEncounterHandler.class);
        NeoForge.EVENT_BUS.register(ReefSharkHandler.class);
        NeoForge.EVENT_BUS.register(WhaleSightingHandler.class);
    }
}
