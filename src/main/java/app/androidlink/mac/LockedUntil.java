/*
 * LockResult variant holding one long, until, which alone drives equality, hashing and the text
 * form.
 */
package app.androidlink.mac;

public final class LockedUntil implements LockResult {
    public final long until;

    public LockedUntil(long until) {
        this.until = until;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LockedUntil)) {
            return false;
        }
        return this.until == ((LockedUntil) other).until;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode xors the high and low 32 bits, so until values below 2^31 hash to
        // themselves.
        return Long.hashCode(this.until);
    }

    @Override
    public final String toString() {
        return "Locked(until=" + this.until + ")";
    }
}
