/* Stand-in for Mojang's DataFixerUpper RecordCodecBuilder: builds a record codec from its field, for one-field records. */
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;

    public RecordCodecBuilder(MapCodec<F> field) {
        this.field = field;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <F1> Group1<O, F1> group(RecordCodecBuilder<O, F1> field) {
            return new Group1<>(field.field);
        }
    }

    /**
     * Decodes one field only, unlike the game's builder, which also encodes and groups several
     * fields.
     */
    public record Group1<O, F1>(MapCodec<F1> field) {
        public Codec<O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return json -> constructor.apply(field.decode(json));
        }
    }
}
