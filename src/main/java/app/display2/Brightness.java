/*
 * Serializable display event holding one full flag; two instances are equal exactly when their
 * flags match, and hashCode follows the flag.
 */
package app.display2;

import kotlinx.serialization.internal.PluginExceptionsKt;

import helpers.ResourceReader;

import kotlinx.serialization.Serializable;

@Serializable
public final class Brightness implements DisplayEvent {
    public static final BrightnessCompanion Companion = new BrightnessCompanion();
    public final boolean full;

    /**
     * Used by deserialization: i marks which fields arrived and bit 0 stands for full; if it is
     * clear, for example i = 0, a missing-field exception is thrown instead of building the event.
     */
    public Brightness(int i, boolean z) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, BrightnessSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.full = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Brightness) && this.full == ((Brightness) obj).full;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.full);
    }

    public final String toString() {
        return ResourceReader.describe("Brightness(full=", ")", this.full);
    }
}
