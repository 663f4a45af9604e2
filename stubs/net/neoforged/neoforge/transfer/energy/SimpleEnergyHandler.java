// Stands in for NeoForge's SimpleEnergyHandler.
package net.neoforged.neoforge.transfer.energy;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class SimpleEnergyHandler implements EnergyHandler {
    private final int capacity;
    private final int maxInsert;
    private final int maxExtract;
    private int energy;

    public SimpleEnergyHandler(int capacity, int maxInsert, int maxExtract) {
        this.capacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }

    @Override
    public int getAmountAsInt() {
        return energy;
    }

    @Override
    public int getCapacityAsInt() {
        return capacity;
    }

    public void set(int amount) {
        int previous = energy;
        energy = amount;
        onEnergyChanged(previous);
    }

    @Override
    public int insert(int amount, TransactionContext transaction) {
        int inserted = Math.min(amount, Math.min(maxInsert, capacity - energy));
        transaction.onRollback(() -> set(energy - inserted));
        set(energy + inserted);
        return inserted;
    }

    @Override
    public int extract(int amount, TransactionContext transaction) {
        int extracted = Math.min(amount, Math.min(maxExtract, energy));
        transaction.onRollback(() -> set(energy + extracted));
        set(energy - extracted);
        return extracted;
    }

    protected void onEnergyChanged(int previousAmount) {
    }

    public void serialize(ValueOutput output) {
        output.putInt("energy", energy);
    }

    public void deserialize(ValueInput input) {
        energy = input.getIntOr("energy", 0);
    }
}
