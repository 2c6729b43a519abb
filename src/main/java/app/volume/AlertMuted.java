/*
 * ChangeInfo variant carrying a single boolean muted, which alone drives equality, hashing and the
 * text form.
 */
package app.volume;

public final class AlertMuted implements ChangeInfo {
    public final boolean muted;

    public AlertMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Equal only to another AlertMuted with the same muted value.
            return (other instanceof AlertMuted) && this.muted == ((AlertMuted) other).muted;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.muted);
    }

    @Override
    public final String toString() {
        return "AlertMuted(muted=" + this.muted + ")";
    }
}
