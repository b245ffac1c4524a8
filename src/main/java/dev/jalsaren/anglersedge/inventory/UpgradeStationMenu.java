/*
 * Builds the upgrade station's menu: the rod or string slot (0), the material slot (1), the
 * result slot (2), then 27 main player-inventory slots (3-29) and 9 hotbar slots (30-38), placed
 * where UpgradeStationScreen draws its frames. The result slot shows what the inputs make, rod
 * upgrade first, bait second, and is brought up to date whenever the menu syncs.
 */
package dev.jalsaren.anglersedge.inventory;

import dev.jalsaren.anglersedge.block.ModBlocks;
import dev.jalsaren.anglersedge.item.TieredFishingRodItem;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class UpgradeStationMenu extends AbstractContainerMenu {
    public static final int SLOT_ROD = 0;
    public static final int SLOT_MATERIAL = 1;
    public static final int SLOT_RESULT = 2;
    private static final int PLAYER_INV_START = 3;
    public static final int INV_Y = 88, HOTBAR_Y = 146;

    private final Container container;
    private final ContainerLevelAccess access;

    /** Client-side constructor with a local placeholder container. */
    public UpgradeStationMenu(int id, Inventory inv) {
        this(id, inv, new SimpleContainer(3), ContainerLevelAccess.NULL);
    }

    public UpgradeStationMenu(int id, Inventory inv, Container container, ContainerLevelAccess access) {
        super(ModMenus.UPGRADE_STATION.get(), id);
        checkContainerSize(container, 3);
        this.container = container;
        this.access = access;

        addSlot(new Slot(container, SLOT_ROD, 27, 27));
        addSlot(new Slot(container, SLOT_MATERIAL, 63, 27));
        addSlot(new UpgradeResultSlot(container, SLOT_RESULT, 124, 27));

        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, INV_Y + row * 18));
        for (int col = 0; col < 9; col++)
            addSlot(new Slot(inv, col, 8 + col * 18, HOTBAR_Y));

        updateResult();
    }

    /** Puts what the two inputs make into the result slot, or clears it when they make nothing. */
    private void updateResult() {
        ItemStack a = container.getItem(SLOT_ROD);
        ItemStack b = container.getItem(SLOT_MATERIAL);
        ItemStack rod = UpgradePath.preview(a, b);
        container.setItem(SLOT_RESULT, rod.isEmpty() ? BaitPath.preview(a, b) : rod);
    }

    @Override
    public void broadcastChanges() {
        // Runs after every click and every server tick, so the result follows each change of the
        // inputs, takes and hopper inserts included.
        updateResult();
        super.broadcastChanges();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack original = slot.getItem();
        ItemStack result = original.copy();

        if (index < PLAYER_INV_START) {
            // Station slots → player inventory, filling from the hotbar end.
            if (!moveItemStackTo(original, PLAYER_INV_START, slots.size(), true)) {
                return ItemStack.EMPTY;
            }
            // A paid result is handed over whole: what finds no room goes back to the player.
            if (index == SLOT_RESULT) {
                player.getInventory().placeItemBackInInventory(original.split(original.getCount()));
            }
        } else if (original.getItem() instanceof TieredFishingRodItem || original.is(Items.STRING)) {
            if (!moveItemStackTo(original, SLOT_ROD, SLOT_MATERIAL, false)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(original, SLOT_MATERIAL, SLOT_RESULT, false)) {
            return ItemStack.EMPTY;
        }

        if (original.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // A shift-clicked result is taken like a clicked one, paying the inputs.
        if (index == SLOT_RESULT) {
            slot.onTake(player, result);
        }
        return result;
    }

    @Override
    public boolean stillValid(Player player) {
        return AbstractContainerMenu.stillValid(access, player, ModBlocks.UPGRADE_STATION.get());
    }
}
