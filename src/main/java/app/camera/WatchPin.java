/*
 * Immutable value for the watch pin's three state flags, with equality over all three flags and a
 * constant shared=false shown in toString.
 */
package app.camera;

/**
 * State of the watch pin: whether it is set, being edited or being saved.
 */
public final class WatchPin {
    public final boolean set;
    public final boolean editing;
    public final boolean saving;

    public WatchPin(boolean set, boolean editing, boolean saving) {
        this.set = set;
        this.editing = editing;
        this.saving = saving;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WatchPin)) return false;
        WatchPin that = (WatchPin) other;
        if (this.set != that.set) return false;
        if (this.editing != that.editing) return false;
        if (this.saving != that.saving) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(this.set);
        result = 31 * result + Boolean.hashCode(this.editing);
        result = 31 * result + Boolean.hashCode(this.saving);
        // A constant fourth term that is the same for every instance. With set=true and the other
        // two false, the hash runs 1231, then 39398, then 1222575, then 37901062.
        result = 31 * result + Boolean.hashCode(false);
        return result;
    }

    @Override
    public String toString() {
        return "WatchPin(set=" + this.set + ", editing=" + this.editing + ", saving=" + this.saving + ", shared=false)";
    }
}
