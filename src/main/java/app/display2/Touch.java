/*
 * Serializable display event carrying one enabled flag, which alone drives equals, hashCode and
 * toString.
 */
package app.display2;

import kotlinx.serialization.internal.PluginExceptionsKt;

import helpers.ResourceReader;

import kotlinx.serialization.Serializable;

@Serializable
public final class Touch implements DisplayEvent {
    public static final TouchCompanion Companion = new TouchCompanion();
    public final boolean enabled;

    public Touch(int i, boolean z) {
        // The deserializer passes a mask of present fields and bit 0 is enabled, so an odd mask
        // such as 1 or 3 succeeds and an even one throws.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, TouchSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.enabled = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Touch) && this.enabled == ((Touch) obj).enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return ResourceReader.describe("Touch(enabled=", ")", this.enabled);
    }
}
