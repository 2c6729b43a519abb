/*
 * A connection state holding the list of LinkPeer Macs; two states are equal when their lists hold
 * equal peers in the same order.
 */
package app.db;

import java.util.ArrayList;

public final class ConnectedState implements ConnectionState2 {
    public final ArrayList<LinkPeer> macs;

    /**
     * The list is kept by reference, so later edits to it change equality and hash.
     */
    public ConnectedState(ArrayList<LinkPeer> macs) {
        this.macs = macs;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ConnectedState) && this.macs.equals(((ConnectedState) obj).macs);
        }
        return true;
    }

    public final int hashCode() {
        return this.macs.hashCode();
    }

    public final String toString() {
        return "Connected(macs=" + this.macs + ")";
    }
}
