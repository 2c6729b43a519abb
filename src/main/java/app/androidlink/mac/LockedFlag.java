/*
 * Serializable RemoteMessage carrying one boolean locked flag. Its constructor takes a bitmask of
 * the fields seen while decoding and throws when locked was not among them. Equality, hashing and
 * the text form depend on that flag alone.
 */
package app.androidlink.mac;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class LockedFlag implements RemoteMessage {
    /**
     * Companion whose serializer() yields LockedSerializer.INSTANCE, the same serializer whose
     * descriptor is used in the missing-field error below.
     */
    public static final LockedFlagCompanion Companion = new LockedFlagCompanion();
    public final boolean locked;

    /** Deserialization constructor; bit 0 of {@code seen} marks {@code locked} as present. */
    public LockedFlag(int seen, boolean locked) {
        // seen & 1 keeps only bit 0: seen 0 or 2 means locked was absent and fails, while seen 1
        // or 3 passes.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, LockedSerializer.INSTANCE.getDescriptor());
            // Ends the branch for the compiler; if the call above ever returned, this line would
            // raise a NullPointerException instead of building an object.
            throw null;
        }
        this.locked = locked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LockedFlag) && this.locked == ((LockedFlag) obj).locked;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.locked);
    }

    @Override
    public final String toString() {
        return "Locked(locked=" + this.locked + ")";
    }
}
