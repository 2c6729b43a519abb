/*
 * ChangeInfo variant carrying a single boolean muted, which alone drives equality, hashing and the
 * text form.
 */
package app.volume;

public final class Muted implements ChangeInfo {
    public final boolean muted;

    public Muted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Muted) && this.muted == ((Muted) obj).muted;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.muted);
    }

    @Override
    public final String toString() {
        // Uses the Muted prefix that StreamMuted also prints, so only the fields tell them apart.
        return "Muted(muted=" + this.muted + ")";
    }
}
