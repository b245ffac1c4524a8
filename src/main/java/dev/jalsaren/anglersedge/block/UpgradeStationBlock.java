/*
 * The upgrade station's block. It holds an UpgradeStationBlockEntity and opens its menu for a
 * player who uses it.
 */
package dev.jalsaren.anglersedge.block;

import dev.jalsaren.anglersedge.block.entity.UpgradeStationBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * There is no getTicker override here, unlike the fisher and tank blocks, so the EntityBlock
 * default of null applies and the station's entity is never ticked.
 */
public class UpgradeStationBlock extends Block implements EntityBlock {

    public UpgradeStationBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The entity is built through the UPGRADE_STATION type's factory.
        return ModBlockEntities.UPGRADE_STATION.get().create(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Opening happens on the server only. The client half returns SUCCESS so the hand swings,
        // and the server half returns CONSUME.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof UpgradeStationBlockEntity station) {
            player.openMenu(station);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
