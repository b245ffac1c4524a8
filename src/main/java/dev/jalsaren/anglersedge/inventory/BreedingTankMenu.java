/*
 * Builds the breeding tank's menu: the two parent slots (0-1), six offspring slots (2-7), then 27
 * main player-inventory slots (8-34) and 9 hotbar slots (35-43), placed where BreedingTankScreen
 * draws its frames. The tank's progress, breed time and status travel with the menu and are read
 * through synced. Offspring slots take no placed items, and taking offspring fires fish_bred.
 */
package dev.jalsaren.anglersedge.inventory;

import dev.jalsaren.anglersedge.advancement.AnglersCriteria;
import dev.jalsaren.anglersedge.block.ModBlocks;
import dev.jalsaren.anglersedge.block.entity.BreedingTankBlockEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class BreedingTankMenu extends AbstractContainerMenu {
    public static final int PARENT_A_X = 34, PARENT_B_X = 124, PARENT_Y = 18;
    /**
     * Offspring cells step 18 pixels, so the 3 by 2 grid's slot corners run from x 61 to 97 and
     * from y 44 to 62.
     */
    public static final int OFFSPRING_X = 61, OFFSPRING_Y = 44;
    public static final int INV_Y = 126, HOTBAR_Y = 184;
    /**
     * Below SLOTS, menu index and container index are the same. Everything from SLOTS up belongs
     * to the player.
     */
    private static final int PLAYER_INV_START = BreedingTankBlockEntity.SLOTS;

    private final Container container;
    private final ContainerLevelAccess access;
    private final ContainerData data;

    /** Client-side constructor with local placeholder containers. */
    public BreedingTankMenu(int id, Inventory inv) {
        // The three data values match what synced reads. The real values arrive from the server
        // through the data slots, and NULL access makes stillValid pass on the client.
        this(id, inv, new SimpleContainer(BreedingTankBlockEntity.SLOTS), ContainerLevelAccess.NULL, new SimpleContainerData(3));
    }

    public BreedingTankMenu(int id, Inventory inv, Container container, ContainerLevelAccess access, ContainerData data) {
        super(ModMenus.BREEDING_TANK.get(), id);
        // This throws if the container holds fewer than SLOTS slots, before any slot could point
        // past its end.
        checkContainerSize(container, BreedingTankBlockEntity.SLOTS);
        this.container = container;
        this.access = access;
        this.data = data;
        // It is paired with stopOpen in removed, so the container sees each viewer open and close
        // once.
        container.startOpen(inv.player);

        addSlot(new Slot(container, BreedingTankBlockEntity.PARENT_A, PARENT_A_X, PARENT_Y));
        addSlot(new Slot(container, BreedingTankBlockEntity.PARENT_B, PARENT_B_X, PARENT_Y));
        // An offspring's container index is 2 + col + row * 3. For example, row 1, col 2 gives
        // slot 7 at x 97, y 62.
        for (int row = 0; row < 2; row++)
            for (int col = 0; col < 3; col++)
                addSlot(new OffspringSlot(container, 2 + col + row * 3, OFFSPRING_X + col * 18, OFFSPRING_Y + row * 18));

        // Main inventory indices start at 9 because 0 to 8 are the hotbar. Row 2, col 8 gives
        // index 35 at x 152, y 162.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, INV_Y + row * 18));
        for (int col = 0; col < 9; col++)
            addSlot(new Slot(inv, col, 8 + col * 18, HOTBAR_Y));

        // Registers the three values so that changed ones are sent to the client as the menu
        // syncs.
        addDataSlots(data);
    }

    /** Synced tank value at the given index: 0 progress, 1 breed time, 2 status. */
    public int synced(int index) {
        return data.get(index);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack original = slot.getItem();
        // moveItemStackTo shrinks original in place, while result keeps the stack as it was before
        // the move. That copy is what gets returned and passed to onTake.
        ItemStack result = original.copy();

        if (index < PLAYER_INV_START) {
            // Tank slots → player inventory, filling from the hotbar end.
            if (!moveItemStackTo(original, PLAYER_INV_START, slots.size(), true)) {
                // Returning EMPTY when nothing moved ends the caller's repeated quick-move on this
                // slot.
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(original, BreedingTankBlockEntity.PARENT_A, BreedingTankBlockEntity.PARENT_B + 1, false)) {
            return ItemStack.EMPTY;
        }

        if (original.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Shift-clicked offspring count as taken, as clicked ones do.
        if (slot instanceof OffspringSlot) {
            slot.onTake(player, result);
        }
        return result;
    }

    @Override
    public boolean stillValid(Player player) {
        // Checks that the block at the opened position is still a breeding tank and that the
        // player is within reach.
        return AbstractContainerMenu.stillValid(access, player, ModBlocks.BREEDING_TANK.get());
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        container.stopOpen(player);
    }

    private static class OffspringSlot extends Slot {
        OffspringSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // No item can ever be put here through the menu, so offspring slots only fill from the
            // container side.
            return false;
        }

        @Override
        public void onTake(Player player, ItemStack stack) {
            // The criterion fires only for a ServerPlayer, before the base slot's own take
            // handling runs.
            if (player instanceof ServerPlayer serverPlayer) {
                AnglersCriteria.trigger(serverPlayer, AnglersCriteria.FISH_BRED);
            }
            super.onTake(player, stack);
        }
    }
}
