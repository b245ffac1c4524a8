package dev.jalsaren.anglersedge.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** The preview slot consumes its pairing on take: one item from slot A and as many
 *  slot-B items as the matching rod upgrade or bait recipe asks. */
public class UpgradeResultSlot extends Slot {

    private final Container inputs;

    public UpgradeResultSlot(Container inputs, int slotIndex, int x, int y) {
        super(inputs, slotIndex, x, y);
        this.inputs = inputs;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }

    /** A take of either button removes the whole result, since onTake pays a whole recipe. */
    @Override
    public ItemStack remove(int amount) {
        return super.remove(getItem().getCount());
    }

    @Override
    public void onTake(Player player, ItemStack result) {
        ItemStack rod = inputs.getItem(UpgradeStationMenu.SLOT_ROD);
        ItemStack material = inputs.getItem(UpgradeStationMenu.SLOT_MATERIAL);
        int rodCost = UpgradePath.materialCost(rod, material);
        if (rodCost > 0) {
            rod.shrink(1);
            material.shrink(rodCost);
            inputs.setChanged();
        } else {
            int baitCost = BaitPath.ingredientBCost(rod, material);
            if (baitCost > 0) {
                rod.shrink(1);
                material.shrink(baitCost);
                inputs.setChanged();
            }
        }
        super.onTake(player, result);
    }
}
