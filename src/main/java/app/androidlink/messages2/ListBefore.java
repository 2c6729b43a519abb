/*
 * Serializable message carrying one long, before, with equality and hashing on that field alone.
 * The int-and-long constructor is the decoding path: its int is the seen-fields mask, and it
 * rejects input that lacks before, while the one-argument constructor builds an instance directly.
 */
package app.androidlink.messages2;

import kotlinx.serialization.Serializable;

@Serializable
public final class ListBefore implements Message {
    public static final TextMessageListCompanion Companion = new TextMessageListCompanion();
    public final long before;

    /**
     * Only bit 0 of the mask is tested, so masks 1 and 3 pass while masks 0 and 2 throw
     * MissingFieldException.
     */
    public ListBefore(int i, long j) {
        // "before" is required, so its bit must be present in the seen mask
        if (1 != (i & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(i, 1, TextMessageListSerializer.INSTANCE.getDescriptor());
            // The call above always throws; this statement only ends the branch for the compiler.
            throw null;
        }
        this.before = j;
    }

    public ListBefore(long before) {
        this.before = before;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListBefore)) {
            return false;
        }
        return this.before == ((ListBefore) obj).before;
    }

    public final int hashCode() {
        return Long.hashCode(this.before);
    }

    public final String toString() {
        return "List(before=" + this.before + ')';
    }
}
