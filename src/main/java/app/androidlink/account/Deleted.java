/*
 * Immutable value holding one version number, with equality, hashing and text built only from it.
 */
package app.androidlink.account;

@ch.g_2
public final class Deleted {
    public static final Companion Companion = new Companion();
    public final int version;

    public Deleted() {
        this.version = 1;
    }

    /**
     * Bit 0 of seen decides whether version is kept: seen 1 or 3 keeps it, seen 0 or 2 gives 0,
     * unlike the no-argument constructor's 1.
     */
    public Deleted(int seen, int version) {
        if ((seen & 1) == 0) {
            this.version = 0;
        }
        else {
            this.version = version;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Deleted)) {
            return false;
        }
        return this.version == ((Deleted) obj).version;
    }

    public final int hashCode() {
        return Integer.hashCode(this.version);
    }

    public final String toString() {
        return text.PathBuilder.wrapInt(this.version, "Deleted(v=", ")");
    }
}
