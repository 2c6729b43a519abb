package app.display2;

import lazyinit.LazyValue;

import serialization.SerializationStrategy;

public final class LazySerializerHolder {
    public final SerializationStrategy serializer() {
        // Reads cachedSerializer on each call; the cast fails if it holds another type.
        return (SerializationStrategy) ((LazyValue) LazySerializers.cachedSerializer).getValue();
    }
}
