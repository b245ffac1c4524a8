/*
 * Stand-in for Minecraft's AbstractContainerMenu: slots and synced ints a player works on. A click
 * is handled as the server handles a player's click: a pick-up or a shift-click, then a broadcast
 * of every slot and int to the client's copy of the menu.
 */
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        dataSlots.add(data);
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.canInteractWithBlock(pos, 4.0), true);
    }

    protected static void checkContainerSize(Container container, int minSize) {
        if (container.getContainerSize() < minSize) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + minSize);
        }
    }

    /** Gives a stack still held on the cursor back to the player. */
    public void removed(Player player) {
        // Any player gets the stack back here. Minecraft does this only for a server player, and
        // makes a removed player drop it instead.
        if (!carried.isEmpty()) player.getInventory().placeItemBackInInventory(carried);
        carried = ItemStack.EMPTY;
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    /** The client's copy of this menu, which broadcastChanges keeps in step. */
    public void setRemote(AbstractContainerMenu remote) {
        this.remote = remote;
    }

    public void setData(int index, int value) {
        for (ContainerData data : dataSlots) {
            if (index < data.getCount()) {
                data.set(index, value);
                return;
            }
            index -= data.getCount();
        }
    }

    public void broadcastChanges() {
        if (remote == null) return;
        for (int i = 0; i < slots.size(); i++) {
            remote.slots.get(i).set(slots.get(i).getItem().copy());
        }
        int index = 0;
        for (ContainerData data : dataSlots) {
            for (int i = 0; i < data.getCount(); i++) remote.setData(index++, data.get(i));
        }
    }

    /** Button 0 moves a whole stack and button 1 half a stack or a single item. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // This stub has no case for a click outside the window, slot id -999. Minecraft drops the
        // carried stack there.
        Slot slot = slots.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.mayPickup(player)) return;
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
                moved = quickMoveStack(player, slotId);
            }
        } else {
            pickup(slot, button, player);
        }
        broadcastChanges();
    }

    private void pickup(Slot slot, int button, Player player) {
        ItemStack there = slot.getItem();
        if (there.isEmpty()) {
            if (!carried.isEmpty() && slot.mayPlace(carried)) {
                int amount = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried));
                slot.set(carried.split(amount));
            }
        } else if (slot.mayPickup(player)) {
            if (carried.isEmpty()) {
                carried = slot.remove(button == 0 ? there.getCount() : (there.getCount() + 1) / 2);
                slot.onTake(player, carried);
            } else if (slot.mayPlace(carried)) {
                if (ItemStack.isSameItemSameComponents(there, carried)) {
                    int amount = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried) - there.getCount());
                    there.grow(Math.max(0, amount));
                    carried.shrink(Math.max(0, amount));
                } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                    slot.set(carried);
                    carried = there;
                }
            } else if (ItemStack.isSameItemSameComponents(there, carried)
                    && carried.getCount() + there.getCount() <= carried.getMaxStackSize()) {
                // This stub takes the slot's stack only when all of it fits on the cursor.
                // Minecraft takes as many items as fit and leaves the rest.
                ItemStack taken = slot.remove(there.getCount());
                carried.grow(taken.getCount());
                slot.onTake(player, taken);
            }
        }
        slot.setChanged();
    }

    /** Tops up stacks of the same item in the range, then fills empty slots that take it. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.getItem();
                boolean fits = pass == 0
                        ? !there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)
                        : there.isEmpty() && slot.mayPlace(stack);
                int amount = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - there.getCount());
                if (!fits || amount <= 0) continue;
                if (pass == 0) {
                    there.grow(amount);
                    stack.shrink(amount);
                    slot.setChanged();
                } else {
                    // This stub goes on filling further empty slots. Minecraft fills only the
                    // first empty slot that takes the stack, then stops.
                    slot.set(stack.split(amount));
                }
                moved = true;
            }
        }
        return moved;
    }
}
