package app.db;

import app.text.ResourceReader;

@ch.g_2
public final class TrustMessage implements Signal {
    public static final TrustCompanion Companion = new TrustCompanion();
    public final boolean linked;

    /**
     * Bit 0 of mask must be set, marking linked as present. Otherwise construction fails and no
     * object is returned.
     */
    public TrustMessage(int mask, boolean linked) {
        if (1 != (mask & 1)) {
            gh.c1_2.j(mask, 1, TransportTrustSerializer.INSTANCE.c());
            throw null;
        }
        this.linked = linked;
    }

    /**
     * Encodes this with the shared SERIAL_FORMAT and wraps the result in a ControlMessage tagged
     * "trust".
     */
    public final ControlMessage toFrame() {
        return new ControlMessage("trust", hh.n_2.e(Serialization.SERIAL_FORMAT.c(Companion.serializer(), this)), 4);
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
        return ResourceReader.o("Trust(linked=", ")", this.linked);
    }

    public TrustMessage(boolean linked) {
        this.linked = linked;
    }
}
