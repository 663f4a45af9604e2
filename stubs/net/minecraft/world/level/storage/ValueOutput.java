// Stands in for Minecraft's ValueOutput: a map.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

public class ValueOutput {
    final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        // Keeps the value as it is; Minecraft encodes it with the codec.
        values.put(key, value);
    }

    public ValueOutput child(String key) {
        ValueOutput child = new ValueOutput();
        values.put(key, child);
        return child;
    }
}
