// Stands in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.core.BlockPos;

/**
 * Queues the positions themselves instead of encoding bytes as the game's buffer does.
 */
public class RegistryFriendlyByteBuf {
    private final Queue<Object> written = new ArrayDeque<>();

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        written.add(pos);
        return this;
    }

    public BlockPos readBlockPos() {
        return (BlockPos) written.remove();
    }
}
