// Stands in for NeoForge's ItemStacksResourceHandler.
package net.neoforged.neoforge.transfer.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class ItemStacksResourceHandler implements ResourceHandler<ItemResource> {
    private final List<ItemStack> stacks;

    public ItemStacksResourceHandler(int size) {
        this.stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
    }

    @Override
    public int size() {
        return stacks.size();
    }

    @Override
    public ItemResource getResource(int index) {
        return ItemResource.of(stacks.get(index));
    }

    @Override
    public long getAmountAsLong(int index) {
        return stacks.get(index).getCount();
    }

    @Override
    public long getCapacityAsLong(int index, ItemResource resource) {
        return resource.getItem().getDefaultMaxStackSize();
    }

    @Override
    public boolean isValid(int index, ItemResource resource) {
        return true;
    }

    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        boolean fits = !resource.isEmpty() && isValid(index, resource) && (stacks.get(index).isEmpty() || getResource(index).equals(resource));
        int inserted = fits ? (int) Math.max(0, Math.min(amount, getCapacityAsLong(index, resource) - getAmountAsLong(index))) : 0;
        return change(index, resource, inserted, transaction);
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        int extracted = getResource(index).equals(resource) ? (int) Math.min(amount, getAmountAsLong(index)) : 0;
        return -change(index, resource, -extracted, transaction);
    }

    public void set(int index, ItemResource resource, int amount) {
        ItemStack previous = stacks.set(index, resource.toStack(amount));
        onContentsChanged(index, previous);
    }

    private int change(int index, ItemResource resource, int delta, TransactionContext transaction) {
        if (delta != 0) {
            ItemStack previous = stacks.set(index, resource.toStack(getAmountAsInt(index) + delta));
            transaction.onRollback(() -> stacks.set(index, previous));
            onContentsChanged(index, previous);
        }
        return delta;
    }

    protected void onContentsChanged(int index, ItemStack previousContents) {
    }

    public List<ItemStack> copyToList() {
        return stacks.stream().map(ItemStack::copy).toList();
    }

    public void serialize(ValueOutput output) {
        output.store("Items", ItemStack.OPTIONAL_CODEC.listOf(), copyToList());
    }

    public void deserialize(ValueInput input) {
        input.read("Items", ItemStack.OPTIONAL_CODEC.listOf()).ifPresent(saved -> {
            for (int i = 0; i < saved.size(); i++) {
                stacks.set(i, saved.get(i).copy());
            }
        });
    }
}
