// Stands in for Minecraft's Level, held in memory.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));

    public final List<ItemStack> droppedItems = new ArrayList<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<List<Integer>> unloadedChunks = new HashSet<>();
    private final ResourceKey<Level> dimension;
    private final int minY;

    protected Level(ResourceKey<Level> dimension, int minY) {
        this.dimension = dimension;
        this.minY = minY;
    }

    public abstract boolean isClientSide();

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public int getMinY() {
        return minY;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Always returns true and sends no neighbor updates, unlike the game, which returns false for
     * a position outside the world or an unchanged state.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        BlockEntity previous = blockEntities.remove(pos);
        if (previous != null) {
            previous.preRemoveSideEffects(pos, previous.getBlockState());
        }
        blocks.put(pos, state);
        BlockEntity blockEntity = state.getBlock() instanceof EntityBlock block ? block.newBlockEntity(pos, state) : null;
        if (blockEntity != null) {
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    /**
     * Returns true even when the block is already air, where the game returns false, and drops go
     * to droppedItems instead of becoming item entities.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        if (dropBlock) {
            droppedItems.addAll(Block.getDrops(getBlockState(pos), this, pos, getBlockEntity(pos), null, ItemStack.EMPTY));
        }
        return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean isLoaded(BlockPos pos) {
        return !unloadedChunks.contains(List.of(pos.getX() >> 4, pos.getZ() >> 4));
    }

    public void setChunkLoaded(int chunkX, int chunkZ, boolean loaded) {
        if (loaded) {
            unloadedChunks.remove(List.of(chunkX, chunkZ));
        } else {
            unloadedChunks.add(List.of(chunkX, chunkZ));
        }
    }

    /**
     * Only adjacent redstone blocks count as power, unlike the game, which asks each neighbor for
     * its signal.
     */
    public boolean hasNeighborSignal(BlockPos pos) {
        int[][] sides = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
        for (int[] side : sides) {
            if (getBlockState(pos.offset(side[0], side[1], side[2])).getBlock() == Blocks.REDSTONE_BLOCK) {
                return true;
            }
        }
        return false;
    }

    // One game tick of the block entities in loaded chunks.
    @SuppressWarnings("unchecked")
    public void tick() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            BlockEntityTicker<BlockEntity> ticker = state.getBlock() instanceof EntityBlock block && isLoaded(blockEntity.getBlockPos())
                    ? block.getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType()) : null;
            if (ticker != null) {
                ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(getBlockEntity(pos), context);
    }
}
