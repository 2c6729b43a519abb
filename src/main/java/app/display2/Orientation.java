/*
 * Serializable display event carrying a LazySerializers value as its orientation. A static
 * one-element array holds a Lazy built from a ResourceFactory, and equality and hashing follow the
 * held value.
 */
package app.display2;

import kotlinx.serialization.internal.PluginExceptionsKt;

import app.designsystem.icons.ResourceFactory;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlinx.serialization.Serializable;

@Serializable
public final class Orientation implements DisplayEvent {
    public static final OrientationCompanion Companion = new OrientationCompanion();
    public static final Lazy[] lazySerializers;
    public final LazySerializers orientation;

    static {
        ResourceFactory resourceFactory = new ResourceFactory(26);
        // PUBLICATION mode lets the initializer run on several threads at once but keeps only the
        // first published result.
        lazySerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, resourceFactory)};
    }

    public Orientation(int i, LazySerializers lazySerializers2) {
        // Deserialization path: bit 0 of i flags the orientation field, and without it a
        // missing-field exception is thrown.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, OrientationSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.orientation = lazySerializers2;
    }

    public Orientation(LazySerializers lazySerializers2) {
        this.orientation = lazySerializers2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compared with ==, so equality needs the very same LazySerializers instance.
        return (obj instanceof Orientation) && this.orientation == ((Orientation) obj).orientation;
    }

    public final int hashCode() {
        return this.orientation.hashCode();
    }

    public final String toString() {
        return "Orientation(orientation=" + this.orientation + ")";
    }
}
