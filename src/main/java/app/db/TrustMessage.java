/*
 * A serializable trust signal with one flag, linked. toFrame turns it into a "trust"
 * ControlMessage whose body is the message encoded as a JSON object.
 */
package app.db;

@kotlinx.serialization.Serializable
public final class TrustMessage implements Signal {
    public static final TrustCompanion Companion = new TrustCompanion();
    public final boolean linked;

    /**
     * Decoding constructor: bit 0 of mask must be set, or a missing-field error is thrown using
     * TransportTrustSerializer's descriptor, so linked has no default.
     */
    public TrustMessage(int mask, boolean linked) {
        if (1 != (mask & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 1, TransportTrustSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.linked = linked;
    }

    public final ControlMessage toFrame() {
        // Encodes with the shared SERIAL_FORMAT; the result is an object such as {"linked":true},
        // which getJsonObject unwraps, and the third ControlMessage argument is null.
        return new ControlMessage("trust", kotlinx.serialization.json.JsonElementKt.getJsonObject(Serialization.SERIAL_FORMAT.encodeToJsonElement(Companion.serializer(), this)), null);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrustMessage)) {
            return false;
        }
        return this.linked == ((TrustMessage) obj).linked;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.linked);
    }

    public final String toString() {
        return "Trust(linked=" + this.linked + ")";
    }

    /**
     * Direct constructor, storing linked with no mask check.
     */
    public TrustMessage(boolean linked) {
        this.linked = linked;
    }

    /** The same envelope as {@link #toFrame()}, under the name the session uses. */
    public final ControlMessage toMessage() {
        return toFrame();
    }

    /** Whether the peer is linked here; sent as {@code linked}. */
    public final boolean getTrusted() {
        return this.linked;
    }
}
