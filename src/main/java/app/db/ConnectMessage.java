/*
 * A serializable Connect message with one flag, byUser, which alone decides equality, hash and
 * text form.
 */
package app.db;

@kotlinx.serialization.Serializable
public final class ConnectMessage implements Message {
    public static final ConnectCompanion Companion = new ConnectCompanion();
    public final boolean byUser;

    /**
     * A missing field is allowed here: when bit 0 of mask is clear, the byUser argument is ignored
     * and the flag defaults to false.
     */
    public ConnectMessage(int mask, boolean byUser) {
        if ((mask & 1) == 0) {
            this.byUser = false;
        } else {
            this.byUser = byUser;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectMessage)) {
            return false;
        }
        return this.byUser == ((ConnectMessage) obj).byUser;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.byUser);
    }

    public final String toString() {
        return "Connect(byUser=" + this.byUser + ")";
    }

    /**
     * Direct constructor, storing byUser with no mask check.
     */
    public ConnectMessage(boolean byUser) {
        this.byUser = byUser;
    }
}
