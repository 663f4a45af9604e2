// Stands in for Minecraft's Container.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    // Players have no position here, so reach is not checked.
    static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player) {
        Level level = blockEntity.getLevel();
        return level != null && level.getBlockEntity(blockEntity.getBlockPos()) == blockEntity;
    }
}
