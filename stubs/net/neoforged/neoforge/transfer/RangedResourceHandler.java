// Stands in for NeoForge's RangedResourceHandler.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public record RangedResourceHandler<T>(ResourceHandler<T> delegate, int start, int end) implements ResourceHandler<T> {
    public static <T> RangedResourceHandler<T> of(ResourceHandler<T> delegate, int start, int end) {
        return new RangedResourceHandler<>(delegate, start, end);
    }

    @Override
    public int size() {
        return end - start;
    }

    @Override
    public T getResource(int index) {
        return delegate.getResource(start + index);
    }

    @Override
    public long getAmountAsLong(int index) {
        return delegate.getAmountAsLong(start + index);
    }

    @Override
    public long getCapacityAsLong(int index, T resource) {
        return delegate.getCapacityAsLong(start + index, resource);
    }

    @Override
    public boolean isValid(int index, T resource) {
        return delegate.isValid(start + index, resource);
    }

    @Override
    public int insert(int index, T resource, int amount, TransactionContext transaction) {
        return delegate.insert(start + index, resource, amount, transaction);
    }

    @Override
    public int extract(int index, T resource, int amount, TransactionContext transaction) {
        return delegate.extract(start + index, resource, amount, transaction);
    }
}
