/*
 * Builds the AutoFisher's container menu, which adds 48 slots in a fixed order: nine catch-buffer
 * slots (indices 0–8), then the filter, reel and bait upgrade slots (9–11), then 27 main
 * player-inventory slots (12–38) and 9 hotbar slots (39–47). quickMoveStack's index ranges depend
 * on that order, and the screen draws at the same layout constants. Three synced ints travel with
 * the menu and are read through synced. The constructor calls startOpen on both containers, and
 * removed balances this with stopOpen.
 */
package dev.jalsaren.anglersedge.inventory;

import dev.jalsaren.anglersedge.block.ModBlocks;
import dev.jalsaren.anglersedge.item.BaitItem;
import dev.jalsaren.anglersedge.item.ModItems;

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

/**
 * Inventory of the AutoFisher: a 3×3 catch buffer plus a 3-slot upgrade panel
 * (filter / reel / bait).
 */
public class AutoFisherMenu extends AbstractContainerMenu {
    public static final int IMAGE_WIDTH = 176;
    public static final int IMAGE_HEIGHT = 204;

    // Shared layout — the screen draws slot backgrounds at these same coords.
    public static final int FILTER_X = 8, FILTER_Y = 18;
    public static final int REEL_X = 8, REEL_Y = 40;
    public static final int BAIT_X = 8, BAIT_Y = 62;
    public static final int CATCH_X = 80, CATCH_Y = 18;
    public static final int INV_Y = 122, HOTBAR_Y = 180;
    public static final int STATUS_Y = 84, FLAGS_Y = 96;

    /**
     * The upgrade slot indices follow directly after the catch buffer. So SLOT_FILTER is 9,
     * SLOT_REEL is 10, SLOT_BAIT is 11, and the player inventory starts at 12.
     */
    public static final int CATCH_SIZE = 9;
    public static final int SLOT_FILTER = CATCH_SIZE;
    public static final int SLOT_REEL = CATCH_SIZE + 1;
    public static final int SLOT_BAIT = CATCH_SIZE + 2;
    private static final int PLAYER_INV_START = CATCH_SIZE + 3;

    private final Container container;
    private final Container upgrades;
    private final ContainerLevelAccess access;
    private final ContainerData data;

    /** Client-side constructor with local placeholder containers. */
    public AutoFisherMenu(int id, Inventory inv) {
        // Sizes here must match the server's so that slot indices line up on both sides.
        this(id, inv, new SimpleContainer(CATCH_SIZE), new SimpleContainer(3), ContainerLevelAccess.NULL, new SimpleContainerData(3));
    }

    public AutoFisherMenu(int id, Inventory inv, Container container, Container upgrades, ContainerLevelAccess access, ContainerData data) {
        super(ModMenus.AUTO_FISHER.get(), id);
        // checkContainerSize rejects a container with fewer slots than required, so a mis-sized
        // container fails here rather than at slot access.
        checkContainerSize(container, CATCH_SIZE);
        checkContainerSize(upgrades, 3);
        this.container = container;
        this.upgrades = upgrades;
        this.access = access;
        this.data = data;
        container.startOpen(inv.player);
        upgrades.startOpen(inv.player);

        // Catch slots are added row-major at container index col + row * 3. For example, row 1,
        // col 2 is container slot 5, drawn at (116, 36).
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++)
                addSlot(new Slot(container, col + row * 3, CATCH_X + col * 18, CATCH_Y + row * 18));

        addSlot(new Slot(upgrades, 0, FILTER_X, FILTER_Y)); // filter: any item
        addSlot(new Slot(upgrades, 1, REEL_X, REEL_Y) { // reel: reel upgrades only
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(ModItems.REEL_UPGRADE.get());
            }
        });
        addSlot(new Slot(upgrades, 2, BAIT_X, BAIT_Y) { // bait
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof BaitItem;
            }
        });

        // The main player inventory uses inventory indices 9–35 (hence the + 9) and is added
        // before hotbar indices 0–8. This makes the hotbar the last nine menu slots.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, INV_Y + row * 18));
        for (int col = 0; col < 9; col++)
            addSlot(new Slot(inv, col, 8 + col * 18, HOTBAR_Y));

        // Registers the three ints for server-to-client syncing, and synced reads them by index
        // 0–2.
        addDataSlots(data);
    }

    /** Synced machine value at the given index. */
    public int synced(int index) {
        return data.get(index);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // index is a menu slot index, not a container index.
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack original = slot.getItem();
        // The copy records what the slot held before the move, while moveItemStackTo shrinks
        // original in place.
        ItemStack result = original.copy();
        int before = original.getCount();

        // Indices below 12 are the buffer and upgrade slots. In the other branches, range ends are
        // exclusive, so SLOT_REEL..SLOT_BAIT is only slot 10 and SLOT_BAIT..PLAYER_INV_START is
        // only slot 11. A full or refusing upgrade slot spills into the buffer.
        if (index < PLAYER_INV_START) {
            // Machine/upgrade slots → player inventory, filling from the hotbar end.
            if (!moveItemStackTo(original, PLAYER_INV_START, slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (original.is(ModItems.REEL_UPGRADE.get())) {
            // Reel upgrades go into the reel slot, otherwise into the buffer…
            if (!moveItemStackTo(original, SLOT_REEL, SLOT_BAIT, false) && !moveItemStackTo(original, 0, CATCH_SIZE, false))
                return ItemStack.EMPTY;
        } else if (original.getItem() instanceof BaitItem) {
            // …and bait into the bait slot; everything else goes into the buffer.
            if (!moveItemStackTo(original, SLOT_BAIT, PLAYER_INV_START, false) && !moveItemStackTo(original, 0, CATCH_SIZE, false))
                return ItemStack.EMPTY;
        } else if (!moveItemStackTo(original, 0, CATCH_SIZE, false)) {
            return ItemStack.EMPTY;
        }

        // If the count did not change, nothing moved, and returning EMPTY tells the caller the
        // shift-click is finished.
        if (original.getCount() == before) {
            return ItemStack.EMPTY;
        }
        // An emptied source slot is cleared, while a partial move only marks the slot changed so
        // the container saves and syncs.
        if (original.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return result;
    }

    @Override
    public boolean stillValid(Player player) {
        // Checks that the block at the menu's position is still the AutoFisher and the player is
        // within reach. The client constructor's ContainerLevelAccess.NULL gives it no position to
        // check.
        return AbstractContainerMenu.stillValid(access, player, ModBlocks.AUTO_FISHER.get());
    }

    @Override
    public void removed(Player player) {
        // These calls mirror the startOpen calls in the constructor, one pair per container.
        super.removed(player);
        container.stopOpen(player);
        upgrades.stopOpen(player);
    }
}
