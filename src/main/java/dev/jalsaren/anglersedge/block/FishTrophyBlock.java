/*
 * The fish trophy's block. Used with a catalog fish while empty, it mounts one of that fish,
 * components and all, and fires the trophy_mounted milestone; used with an empty hand while
 * occupied, it gives the fish back.
 */
package dev.jalsaren.anglersedge.block;

import dev.jalsaren.anglersedge.advancement.AnglersCriteria;
import dev.jalsaren.anglersedge.block.entity.FishTrophyBlockEntity;
import dev.jalsaren.anglersedge.util.FishCatalog;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class FishTrophyBlock extends Block implements EntityBlock {

    public FishTrophyBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return ModBlockEntities.FISH_TROPHY.get().create(pos, state);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        // The call falls through to the default interaction, useWithoutItem below, in three cases:
        // there is no trophy entity, a fish is already mounted, or FishCatalog does not accept the
        // held item.
        if (!(level.getBlockEntity(pos) instanceof FishTrophyBlockEntity trophy) || !trophy.displayed().isEmpty()
                || !FishCatalog.isDisplayable(stack.getItem())) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (!level.isClientSide) {
            // split(1) takes one fish out of the held stack in place, components included, so a
            // hand holding 5 keeps 4. setDisplayed then marks the entity changed and updates
            // clients.
            trophy.setDisplayed(stack.split(1));
            if (player instanceof ServerPlayer serverPlayer) {
                // The milestone fires once per mount, and only for a ServerPlayer.
                AnglersCriteria.trigger(serverPlayer, AnglersCriteria.TROPHY_MOUNTED);
            }
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the main hand is checked, because useWithoutItem receives no hand. Anything held in
        // the main hand blocks taking the mounted fish back.
        if (!(level.getBlockEntity(pos) instanceof FishTrophyBlockEntity trophy) || trophy.displayed().isEmpty()
                || !player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty()) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide) {
            // The mounted stack itself goes into the hand before the trophy is cleared. Clearing
            // first would make displayed() return EMPTY and the fish would be lost. Clearing
            // through setDisplayed also saves the change and syncs clients.
            player.setItemInHand(InteractionHand.MAIN_HAND, trophy.displayed());
            trophy.setDisplayed(ItemStack.EMPTY);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
