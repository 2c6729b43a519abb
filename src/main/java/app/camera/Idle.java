/*
 * Immutable ViewState for the idle view, whose equality and hash depend on both permission flags.
 */
package app.camera;

/**
 * Idle state, with whether looking and listening are allowed.
 */
public final class Idle implements ViewState {
    public final boolean canLook;
    public final boolean canListen;

    public Idle(boolean canLook, boolean canListen) {
        this.canLook = canLook;
        this.canListen = canListen;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Idle)) return false;
        Idle that = (Idle) other;
        if (this.canLook != that.canLook) return false;
        if (this.canListen != that.canListen) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(this.canLook);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so canLook=true and
        // canListen=false gives 31*1231+1237 = 39398.
        result = 31 * result + Boolean.hashCode(this.canListen);
        return result;
    }

    @Override
    public String toString() {
        return "Idle(canLook=" + this.canLook + ", canListen=" + this.canListen + ")";
    }
}
