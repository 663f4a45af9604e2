// Stands in for DataFixerUpper's Codec: saves here keep values as they are.
package com.mojang.serialization;

import java.util.List;

/**
 * Encodes and decodes nothing, unlike DataFixerUpper's Codec.
 */
public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
    };

    default Codec<List<A>> listOf() {
        return new Codec<>() {
        };
    }
}
