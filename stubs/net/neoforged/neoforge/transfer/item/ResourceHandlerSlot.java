// Stands in for NeoForge's ResourceHandlerSlot.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.IndexModifier;
import net.neoforged.neoforge.transfer.ResourceHandler;

public class ResourceHandlerSlot extends Slot {
    private final ResourceHandler<ItemResource> handler;
    private final IndexModifier<ItemResource> modifier;

    public ResourceHandlerSlot(ResourceHandler<ItemResource> handler, IndexModifier<ItemResource> modifier, int index, int x, int y) {
        super(null, index, x, y);
        this.handler = handler;
        this.modifier = modifier;
    }

    @Override
    public ItemStack getItem() {
        return handler.getResource(getContainerSlot()).toStack(handler.getAmountAsInt(getContainerSlot()));
    }

    @Override
    public void set(ItemStack stack) {
        modifier.set(getContainerSlot(), ItemResource.of(stack), stack.getCount());
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return !stack.isEmpty() && handler.isValid(getContainerSlot(), ItemResource.of(stack));
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        return (int) Math.min(Integer.MAX_VALUE, handler.getCapacityAsLong(getContainerSlot(), ItemResource.of(stack)));
    }
}
