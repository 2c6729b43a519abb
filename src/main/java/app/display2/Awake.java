/*
 * Serializable display event holding a single awake flag, with equals, hashCode and toString all
 * based on that flag.
 */
package app.display2;

import kotlinx.serialization.internal.PluginExceptionsKt;

import helpers.ResourceReader;

import kotlinx.serialization.Serializable;

@Serializable
public final class Awake implements DisplayEvent {
    public static final AwakeCompanion Companion = new AwakeCompanion();
    public final boolean awake;

    /**
     * Deserialization constructor: i is the mask of fields present, and bit 0 (awake) must be set,
     * so mask 0 throws a missing-field exception while mask 1 stores z.
     */
    public Awake(int i, boolean z) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, AwakeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.awake = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Awake) && this.awake == ((Awake) obj).awake;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.awake);
    }

    public final String toString() {
        return ResourceReader.describe("Awake(awake=", ")", this.awake);
    }
}
