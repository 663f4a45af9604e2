// Stands in for Minecraft's Player: main hand in slot 0, off hand in 40; it never sneaks.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory(this);
    private final Level level;

    protected Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    /**
     * Always false here, whereas the game reports whether the player is sneaking.
     */
    public boolean isShiftKeyDown() {
        return false;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? 0 : 40);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? 0 : 40, stack);
    }
}
