// Stands in for Minecraft's Holder; new Holder.Reference<>(key) makes one.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    boolean is(ResourceKey<T> key);

    /**
     * Minecraft's Holder.Reference has no public constructor; registries create it.
     */
    record Reference<T>(ResourceKey<T> key) implements Holder<T> {
        @Override
        public boolean is(ResourceKey<T> other) {
            return key.equals(other);
        }
    }
}
