/* Stand-in for Mojang's DataFixerUpper MapCodec: a codec for one named field of a JSON object. */
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record MapCodec<A>(String name, Codec<A> codec) {

    public A decode(JsonElement object) {
        return codec.decode(object.getAsJsonObject().get(name));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
