/*
 * The auto fisher's block. It holds an AutoFisherBlockEntity, runs its tick on the server, and
 * opens its menu for a player who uses it.
 */
package dev.jalsaren.anglersedge.block;

import dev.jalsaren.anglersedge.block.entity.AutoFisherBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class AutoFisherBlock extends Block implements EntityBlock {

    public AutoFisherBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The entity comes from the AUTO_FISHER type's factory, which is the same type getTicker
        // below compares against.
        return ModBlockEntities.AUTO_FISHER.get().create(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker at all, so catches are only rolled on the server. Any other
        // entity type also gets null, so the cast inside the lambda only ever meets an
        // AutoFisherBlockEntity.
        return level.isClientSide || type != ModBlockEntities.AUTO_FISHER.get() ? null
                : (tickLevel, pos, tickState, be) -> AutoFisherBlockEntity.tick(tickLevel, pos, tickState, (AutoFisherBlockEntity) be);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu is opened on the server only, and the server sends it to the client. The client
        // side opens nothing here but still reports success.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof AutoFisherBlockEntity fisher) {
            player.openMenu(fisher);
        }
        // sidedSuccess gives SUCCESS on the client, which swings the hand, and CONSUME on the
        // server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
