// Stands in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * Both codecs here are empty and carry no encode or decode logic, unlike the game's, which write
 * strings and lists to the buffer.
 */
public final class ByteBufCodecs {
    public static final StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
    };

    public static <B, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> new StreamCodec<>() {
        };
    }
}
