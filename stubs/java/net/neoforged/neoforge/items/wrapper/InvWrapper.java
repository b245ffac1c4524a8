/* Stand-in for NeoForge's InvWrapper: an item handler over a container's own slot methods. */
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

/**
 * NeoForge's InvWrapper also answers getSlotLimit and isItemValid from the container's
 * getMaxStackSize and canPlaceItem; this one has neither.
 */
public class InvWrapper implements IItemHandlerModifiable {
    private final Container container;

    public InvWrapper(Container container) {
        this.container = container;
    }

    @Override
    public int getSlots() {
        return container.getContainerSize();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return container.getItem(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack there = container.getItem(slot);
        if (stack.isEmpty() || !container.canPlaceItem(slot, stack)
                || !there.isEmpty() && !ItemStack.isSameItemSameComponents(there, stack)) {
            return stack;
        }
        int room = Math.min(container.getMaxStackSize(), stack.getMaxStackSize()) - there.getCount();
        int moved = Math.min(room, stack.getCount());
        if (moved <= 0) return stack;
        if (!simulate) {
            if (there.isEmpty()) {
                container.setItem(slot, stack.copyWithCount(moved));
            } else {
                there.grow(moved);
                container.setChanged();
            }
        }
        return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack there = container.getItem(slot);
        if (amount <= 0 || there.isEmpty()) return ItemStack.EMPTY;
        int taken = Math.min(amount, there.getCount());
        return simulate ? there.copyWithCount(taken) : container.removeItem(slot, taken);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        container.setItem(slot, stack);
    }
}
