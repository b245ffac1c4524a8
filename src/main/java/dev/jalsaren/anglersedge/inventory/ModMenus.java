/*
 * Registers three menu types under the mod's namespace; each factory builds its menu from the
 * window id and player inventory alone and ignores the extra network buffer.
 */
package dev.jalsaren.anglersedge.inventory;

import dev.jalsaren.anglersedge.AnglersEdge;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {

    /**
     * Entries exist only once this register is attached to the mod event bus and registration
     * runs, so reading a holder before then fails.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(Registries.MENU, AnglersEdge.MOD_ID);

    /**
     * Because the buffer is ignored, the client-side menu receives no extra data when opened.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<UpgradeStationMenu>> UPGRADE_STATION =
        MENUS.register("upgrade_station",
            () -> IMenuTypeExtension.create((windowId, inv, buf) -> new UpgradeStationMenu(windowId, inv)));

    public static final DeferredHolder<MenuType<?>, MenuType<AutoFisherMenu>> AUTO_FISHER =
        MENUS.register("auto_fisher",
            () -> IMenuTypeExtension.create((windowId, inv, buf) -> new AutoFisherMenu(windowId, inv)));

    public static final DeferredHolder<MenuType<?>, MenuType<BreedingTankMenu>> BREEDING_TANK =
        MENUS.register("breeding_tank",
            () -> IMenuTypeExtension.create((windowId, inv, buf) -> new BreedingTankMenu(windowId, inv)));

    private ModMenus() {
    }
}
