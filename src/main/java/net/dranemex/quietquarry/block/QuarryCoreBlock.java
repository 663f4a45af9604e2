/*
 * Supplies the quarry core's block entity from the mod's registered type, hands a ticker to server
 * levels only, and opens the core's menu when a player uses it with an empty hand. getTicker
 * accepts the same registered type that newBlockEntity creates, so
 * QuarryCoreBlockEntity.serverTick is only ever handed a quarry core.
 */
package net.dranemex.quietquarry.block;

import net.dranemex.quietquarry.QuietQuarry;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/**
 * Creates the {@link QuarryCoreBlockEntity}, ticks it on the server and opens its menu.
 */
public class QuarryCoreBlock extends Block implements EntityBlock {
    public QuarryCoreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return QuietQuarry.QUARRY_CORE_BLOCK_ENTITY.get().create(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Clients get no ticker, and neither does any other block entity type placed here, so the
        // cast below never meets a foreign type.
        if (level.isClientSide() || type != QuietQuarry.QUARRY_CORE_BLOCK_ENTITY.get()) {
            return null;
        }
        // The double cast widens the method reference to the caller's T. It holds only because of
        // the type check above.
        return (BlockEntityTicker<T>) (BlockEntityTicker<QuarryCoreBlockEntity>) QuarryCoreBlockEntity::serverTick;
    }

    // The position goes with the menu, so the client's QuarryCoreMenu finds the same block entity.
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (player instanceof ServerPlayer serverPlayer && level.getBlockEntity(pos) instanceof QuarryCoreBlockEntity quarry) {
            serverPlayer.openMenu(quarry, buf -> buf.writeBlockPos(pos));
        }
        // SUCCESS is returned on both sides, and also when no quarry block entity is found, so the
        // click counts as handled either way.
        return InteractionResult.SUCCESS;
    }
}
