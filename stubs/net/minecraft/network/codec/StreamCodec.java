// Stands in for Minecraft's StreamCodec: nothing crosses a network here.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
    default <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> operation) {
        return operation.apply(this);
    }

    interface CodecOperation<B, S, T> {
        StreamCodec<B, T> apply(StreamCodec<B, S> codec);
    }
}
