/*
 * Holds the one fish mounted on a trophy. It saves and loads the stack, and sends it to clients
 * with the block's update tag and packet, since the trophy renderer reads it there.
 */
package dev.jalsaren.anglersedge.block.entity;

import dev.jalsaren.anglersedge.block.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FishTrophyBlockEntity extends BlockEntity {
    private ItemStack displayed = ItemStack.EMPTY;

    public FishTrophyBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FISH_TROPHY.get(), pos, state);
    }

    public ItemStack displayed() {
        return displayed;
    }

    public void setDisplayed(ItemStack stack) {
        displayed = stack;
        setChanged();
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        displayed = ItemStack.parseOptional(registries, tag.getCompound("Displayed"));
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // An empty trophy still writes the key, so a client that held a fish loads the empty stack.
        tag.put("Displayed", displayed.saveOptional(registries));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
