// Stands in for Minecraft's Containers.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    /**
     * Collects non-empty stacks in the level's droppedItems instead of spawning item entities at
     * pos.
     */
    public static void dropContents(Level level, BlockPos pos, List<ItemStack> stacks) {
        for (ItemStack stack : stacks) {
            if (!stack.isEmpty()) {
                level.droppedItems.add(stack);
            }
        }
    }
}
