/*
 * The breeding tank's block. It holds a BreedingTankBlockEntity, runs its tick on the server, and
 * opens its menu for a player who uses it.
 */
package dev.jalsaren.anglersedge.block;

import dev.jalsaren.anglersedge.block.entity.BreedingTankBlockEntity;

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

public class BreedingTankBlock extends Block implements EntityBlock {

    public BreedingTankBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The entity is made through the BREEDING_TANK type's factory, the same type that
        // getTicker checks for.
        return ModBlockEntities.BREEDING_TANK.get().create(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // There is no ticker on the client and none for a foreign entity type. Breeding therefore
        // only advances on the server, and the cast to BreedingTankBlockEntity cannot meet another
        // kind of entity.
        return level.isClientSide || type != ModBlockEntities.BREEDING_TANK.get() ? null
                : (tickLevel, pos, tickState, be) -> BreedingTankBlockEntity.tick(tickLevel, pos, tickState, (BreedingTankBlockEntity) be);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu opens only on the server and only when a tank entity sits at pos. Success is
        // returned either way.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof BreedingTankBlockEntity tank) {
            player.openMenu(tank);
        }
        // SUCCESS on the client swings the arm, and CONSUME on the server ends the use there.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
