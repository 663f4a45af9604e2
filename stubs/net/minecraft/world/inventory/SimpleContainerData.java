// Stands in for Minecraft's SimpleContainerData.
package net.minecraft.world.inventory;

public record SimpleContainerData(int[] values) implements ContainerData {
    public SimpleContainerData(int count) {
        this(new int[count]);
    }

    @Override
    public int get(int index) {
        return values[index];
    }

    @Override
    public void set(int index, int value) {
        values[index] = value;
    }

    @Override
    public int getCount() {
        return values.length;
    }
}
