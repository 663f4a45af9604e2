package net.dranemex.quietquarry.menu;

import net.dranemex.quietquarry.QuietQuarry;
import net.dranemex.quietquarry.block.QuarryCoreBlockEntity;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.item.ResourceHandlerSlot;

/**
 * Slots 0-32 are the core's, in the core's order, as the screen's slot hints expect; the player's follow.
 */
public class QuarryCoreMenu extends AbstractContainerMenu {
    private static final int CORE_SLOTS = QuarryCoreBlockEntity.SLOT_COUNT;

    private final QuarryCoreBlockEntity blockEntity;
    private final ContainerData data;

    // Client side: the core's position comes in the extra data.
    public QuarryCoreMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        // The client's data holder starts blank with DATA_COUNT values; addDataSlots in the main
        // constructor keeps it filled from the server.
        this(containerId, playerInventory,
                (QuarryCoreBlockEntity) playerInventory.player.level().getBlockEntity(extraData.readBlockPos()),
                new SimpleContainerData(QuarryCoreBlockEntity.DATA_COUNT));
    }

    public QuarryCoreMenu(int containerId, Inventory playerInventory, QuarryCoreBlockEntity blockEntity, ContainerData data) {
        super(QuietQuarry.QUARRY_CORE_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        this.data = data;

        // Output in 3 rows of 9; upgrades left and filters right on one row below.
        QuarryCoreBlockEntity.QuarryInventory inventory = blockEntity.getInventory();
        for (int i = 0; i < CORE_SLOTS; i++) {
            // Output slot i sits at column i % 9, row i / 9; slot 10 is column 1, row 1, at x 26,
            // y 36. Upgrade columns count from 0, and filter columns are shifted three further
            // right.
            int column = i < QuarryCoreBlockEntity.OUTPUT_SLOTS ? i % 9 : i - QuarryCoreBlockEntity.FIRST_UPGRADE_SLOT + (i < QuarryCoreBlockEntity.FIRST_FILTER_SLOT ? 0 : 3);
            addSlot(new ResourceHandlerSlot(inventory, inventory::set, i, 8 + column * 18, i < QuarryCoreBlockEntity.OUTPUT_SLOTS ? 18 + i / 9 * 18 : 76));
        }
        // Player slots come after every core slot, so index CORE_SLOTS is the first player slot.
        addStandardInventorySlots(playerInventory, 8, 132);
        addDataSlots(data);
    }

    // Energy and capacity are synced as two 16-bit halves each.
    public int getEnergy() {
        // Each half is masked because a synced value may come back sign-extended; low 0x86A0 with
        // high 0x0001 gives 100,000.
        return (data.get(0) & 0xFFFF) | (data.get(1) & 0xFFFF) << 16;
    }

    public int getEnergyCapacity() {
        return (data.get(2) & 0xFFFF) | (data.get(3) & 0xFFFF) << 16;
    }

    public int getStatus() {
        // Status is small enough to go unsplit in value 4.
        return data.get(4);
    }

    // Core slots go to the player; player items only to the upgrade and filter slots that take them.
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        ItemStack stack = slot.getItem();
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }
        ItemStack original = stack.copy();
        // Core items fill the player slots from the end; player items are offered only from
        // FIRST_UPGRADE_SLOT up, never to output slots.
        boolean moved = index < CORE_SLOTS
                ? moveItemStackTo(stack, CORE_SLOTS, slots.size(), true)
                : moveItemStackTo(stack, QuarryCoreBlockEntity.FIRST_UPGRADE_SLOT, CORE_SLOTS, false);
        // EMPTY tells the caller nothing moved, which ends its repeated shift-click.
        if (!moved) {
            return ItemStack.EMPTY;
        }
        // moveItemStackTo shrinks stack in place; set stores the remainder back in this slot.
        slot.set(stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the core is gone or the player is out of reach.
        return Container.stillValidBlockEntity(blockEntity, player);
    }
}
