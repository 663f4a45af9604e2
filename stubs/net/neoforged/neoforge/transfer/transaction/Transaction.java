// Stands in for NeoForge's Transaction.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayDeque;
import java.util.Deque;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final Deque<Runnable> undos = new ArrayDeque<>();
    private boolean committed;

    /**
     * Never checks for a transaction that is already open; NeoForge throws if one is already open
     * on the thread.
     */
    public static Transaction openRoot() {
        return new Transaction();
    }

    @Override
    public void onRollback(Runnable undo) {
        undos.push(undo);
    }

    public void commit() {
        committed = true;
    }

    @Override
    public void close() {
        if (!committed) {
            undos.forEach(Runnable::run);
        }
    }
}
