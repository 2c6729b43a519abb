/*
 * Immutable pair of connection flags, connected and reconnecting, with field-wise equality,
 * hashing and text.
 */
package app.devicehome2;

public final class State {
    public final boolean connected;
    public final boolean reconnecting;

    /**
     * Bit 0 of defaults forces connected to false, and reconnecting is always false here: State(1,
     * true) gives connected false, State(0, true) gives connected true.
     */
    public State(int defaults, boolean connected) {
        this((defaults & 1) != 0 ? false : connected, false);
    }

    public State(boolean connected, boolean reconnecting) {
        this.connected = connected;
        this.reconnecting = reconnecting;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof State) {
                State state = (State) obj;
                if (this.connected != state.connected) {
                    return false;
                }
                if (this.reconnecting != state.reconnecting) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Equivalent to connected*31 + reconnecting, using Boolean.hashCode for each.
        return Boolean.hashCode(this.reconnecting) + (Boolean.hashCode(this.connected) * 31);
    }

    public final String toString() {
        return "State(connected=" + this.connected + ", reconnecting=" + this.reconnecting + ")";
    }
}
