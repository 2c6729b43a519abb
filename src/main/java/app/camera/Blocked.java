/*
 * Immutable ViewState for a blocked view, whose equals, hashCode and toString depend only on the
 * reason enum; hashCode requires reason to be non-null.
 */
package app.camera;

/**
 * State of a blocked view, with the reason it is blocked.
 */
public final class Blocked implements ViewState {
    public final BlockReason reason;

    public Blocked(BlockReason reason) {
        this.reason = reason;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Blocked)) return false;
        Blocked that = (Blocked) other;
        // Enum constants are singletons, so comparing by identity is enough.
        if (this.reason != that.reason) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public String toString() {
        return "Blocked(reason=" + this.reason + ")";
    }
}
