/*
 * Defines the mod's single creative tab and fills it with items. The tab is created through a
 * deferred register that AnglersEdge attaches to the mod bus. buildContents runs once for every
 * tab, vanilla tabs included, and adds rods, bait, fish, materials and machine blocks only to this
 * tab. The order of its accept calls is the order players see.
 */
package dev.jalsaren.anglersedge;

import dev.jalsaren.anglersedge.block.ModBlocks;
import dev.jalsaren.anglersedge.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    /**
     * Entries exist only after AnglersEdge registers this on the mod bus.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, AnglersEdge.MOD_ID);

    /**
     * The icon is given as a supplier so that the rod holder is read lazily, after items are
     * registered, rather than while this static field initializes.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ANGLERS_EDGE =
            TABS.register("anglers_edge", () -> CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                    .title(Component.translatable("itemGroup.anglersedge"))
                    .icon(() -> new ItemStack(ModItems.LEVIATHAN_ROD.get()))
                    .build());

    private ModCreativeTabs() {}

    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
        // The event fires for every tab, so this early return keeps the mod's items out of vanilla
        // tabs. ResourceKey instances are interned, so an identity comparison is enough.
        if (event.getTabKey() != ANGLERS_EDGE.getKey()) return;

        // Rods
        event.accept(ModItems.STURDY_ROD.get());
        event.accept(ModItems.ANGLERS_ROD.get());
        event.accept(ModItems.LEVIATHAN_ROD.get());

        // Bait
        event.accept(ModItems.BASIC_BAIT.get());
        event.accept(ModItems.SHINY_LURE.get());
        event.accept(ModItems.FRENZY_BAIT.get());
        event.accept(ModItems.GHOST_BAIT.get());

        // Regional fish
        event.accept(ModItems.GLIMMERFIN.get());
        event.accept(ModItems.SUNSCALE.get());
        event.accept(ModItems.FROST_CHAR.get());
        event.accept(ModItems.SWAMP_EEL.get());
        event.accept(ModItems.REEF_CRAB.get());
        event.accept(ModItems.CAVE_LOACH.get());
        event.accept(ModItems.ANGLERFISH.get());
        event.accept(ModItems.ABYSSAL_RAY.get());

        // Materials / gear
        event.accept(ModItems.SHARK_TOOTH.get());
        event.accept(ModItems.LEVIATHAN_SCALE.get());
        event.accept(ModItems.FISHING_JOURNAL.get());
        event.accept(ModItems.REEL_UPGRADE.get());
        event.accept(ModItems.NET.get());

        // Blocks
        event.accept(ModBlocks.UPGRADE_STATION.get());
        event.accept(ModBlocks.AUTO_FISHER.get());
        event.accept(ModBlocks.FISH_TROPHY.get());
        event.accept(ModBlocks.BREEDING_TANK.get());
    }
}
