// Stands in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.Optional;

public record ValueInput(Map<String, Object> values) {
    public ValueInput(ValueOutput output) {
        this(output.values);
    }

    public int getIntOr(String key, int defaultValue) {
        return values.get(key) instanceof Integer value ? value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> read(String key, Codec<T> codec) {
        // Casts the stored object without using the codec; Minecraft decodes through the codec.
        return Optional.ofNullable((T) values.get(key));
    }

    public Optional<ValueInput> child(String key) {
        return values.get(key) instanceof ValueOutput child ? Optional.of(new ValueInput(child)) : Optional.empty();
    }
}
