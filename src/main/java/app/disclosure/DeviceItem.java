/*
 * Value type for a linked device. equals, hashCode and toString cover fingerprint, name and
 * online, and isOnline reports the stored flag instead of the interface default.
 */
package app.disclosure;

// A linked device with its fingerprint, name and online state.
public final class DeviceItem implements DeviceStatus {
    public final String fingerprint;
    public final String name;
    public final boolean online;

    public DeviceItem(String fingerprint, String name, boolean online) {
        this.fingerprint = fingerprint;
        this.name = name;
        this.online = online;
    }

    /**
     * Overrides DeviceStatus's default, which always answers true.
     */
    @Override
    public final boolean isOnline() {
        return this.online;
    }

    @Override
    public final String toString() {
        return "Device(fingerprint=" + this.fingerprint + ", name=" + this.name + ", online=" + this.online + ")";
    }

    @Override
    public final int hashCode() {
        // fingerprint and name must be non-null, since both hashCode and equals call methods on
        // them.
        int result = this.fingerprint.hashCode();
        result = result * 31 + this.name.hashCode();
        // Example: with fingerprint hash 1 and name hash 2, online adds (1*31+2)*31 = 1023 plus
        // Boolean.hashCode(online).
        result = result * 31 + Boolean.hashCode(this.online);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DeviceItem)) {
            return false;
        } else {
            DeviceItem var2 = (DeviceItem) other;
            // Fields are compared in the same order they are hashed, and the first mismatch
            // returns false.
            if (!this.fingerprint.equals(var2.fingerprint)) {
                return false;
            } else if (!this.name.equals(var2.name)) {
                return false;
            } else {
                return this.online == var2.online;
            }
        }
    }
}
