/*
 * Serializable display event with a single showing flag; the second constructor builds it
 * directly, without the field-mask check.
 */
package app.display2;

import kotlinx.serialization.internal.PluginExceptionsKt;

import helpers.ResourceReader;

import kotlinx.serialization.Serializable;

@Serializable
public final class Showing implements DisplayEvent {
    public static final ShowingCompanion Companion = new ShowingCompanion();
    public final boolean showing;

    public Showing(int i, boolean z) {
        // Bit 0 of the mask i flags showing as present; if it is clear, for example i = 0, a
        // missing-field exception stops construction.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, ShowingSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.showing = z;
    }

    public Showing(boolean z) {
        this.showing = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Showing) && this.showing == ((Showing) obj).showing;
    }

    public final int hashCode() {
        // The hash comes only from the flag, consistent with equals.
        return Boolean.hashCode(this.showing);
    }

    public final String toString() {
        return ResourceReader.describe("Showing(showing=", ")", this.showing);
    }
}
