/*
 * Immutable value holding whether watching is allowed; its hash is 1231 when allowed and 1237 when
 * not.
 */
package app.camera;

/**
 * Whether watching is allowed.
 */
public final class WatchAccessRow {
    public final boolean allowed;

    public WatchAccessRow(boolean allowed) {
        this.allowed = allowed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WatchAccessRow)) return false;
        WatchAccessRow that = (WatchAccessRow) other;
        if (this.allowed != that.allowed) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.allowed);
    }

    @Override
    public String toString() {
        return "WatchAccessRow(allowed=" + this.allowed + ")";
    }
}
