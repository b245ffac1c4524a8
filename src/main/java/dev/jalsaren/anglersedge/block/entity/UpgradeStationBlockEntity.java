/*
 * Keeps a three-slot inventory for the upgrade station block and opens UpgradeStationMenu on it.
 * BaseContainerBlockEntity builds its container behaviour on getItems and setItems, while
 * loadAdditional and saveAdditional move the list to and from NBT through ContainerHelper. The
 * slot count appears in the field, getContainerSize and loadAdditional, and all three have to
 * agree.
 */
package dev.jalsaren.anglersedge.block.entity;

import dev.jalsaren.anglersedge.block.ModBlockEntities;
import dev.jalsaren.anglersedge.inventory.UpgradeStationMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class UpgradeStationBlockEntity extends BaseContainerBlockEntity {
    private NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);

    public UpgradeStationBlockEntity(BlockPos pos, BlockState state) {
        // The type comes from the registry holder, so an entity can only be built after block
        // entity registration has finished.
        super(ModBlockEntities.UPGRADE_STATION.get(), pos, state);
    }

    @Override
    public int getContainerSize() {
        return 3;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.anglersedge.upgrade_station");
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A fresh empty list is made before loading because loadAllItems fills only the slots
        // present in the tag, so a slot missing from the save stays empty rather than keeping an
        // old stack.
        items = NonNullList.withSize(3, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, items, registries);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // saveAllItems writes each non-empty stack together with its slot index, which
        // loadAdditional uses to put it back in place.
        ContainerHelper.saveAllItems(tag, items, registries);
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory playerInventory) {
        // The menu gets this entity as its container plus the block's level and position.
        return new UpgradeStationMenu(containerId, playerInventory, this,
                ContainerLevelAccess.create(level, worldPosition));
    }
}
