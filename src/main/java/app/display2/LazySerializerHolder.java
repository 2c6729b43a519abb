/*
 * Returns the KSerializer held lazily in LazySerializers.cachedSerializer, created on first access
 * and then reused.
 */
package app.display2;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class LazySerializerHolder {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) LazySerializers.cachedSerializer).getValue();
    }
}
