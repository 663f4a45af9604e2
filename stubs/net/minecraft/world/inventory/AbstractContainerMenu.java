// Stands in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private ContainerData data = new SimpleContainerData(0);

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.containerId = containerId;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    // Three rows of the inventory, then the hotbar 4 pixels lower.
    protected void addStandardInventorySlots(Container playerInventory, int left, int top) {
        for (int i = 0; i < 36; i++) {
            addSlot(new Slot(playerInventory, (i + 9) % 36, left + i % 9 * 18, top + i / 9 * 18 + (i < 27 ? 0 : 4)));
        }
    }

    protected void addDataSlots(ContainerData data) {
        this.data = data;
    }

    public void setData(int id, int value) {
        data.set(id, value);
    }

    // As the game's data packets do.
    public void sendAllDataTo(AbstractContainerMenu clientMenu) {
        for (int i = 0; i < data.getCount(); i++) {
            clientMenu.setData(i, data.get(i));
        }
    }

    /**
     * Fills matching and empty slots in one pass in slot order, whereas the game first merges into
     * matching stacks across the whole range and only then uses empty slots.
     */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int i = 0; i < endIndex - startIndex && !stack.isEmpty(); i++) {
            Slot slot = slots.get(reverseDirection ? endIndex - 1 - i : startIndex + i);
            ItemStack there = slot.getItem();
            int count = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - there.getCount());
            if (count > 0 && (there.isEmpty() ? slot.mayPlace(stack) : ItemStack.isSameItemSameComponents(there, stack))) {
                slot.set(stack.copyWithCount(there.getCount() + count));
                stack.shrink(count);
                moved = true;
            }
        }
        return moved;
    }
}
