/*
 * Pairs a list of IceServer entries with an expiry time until, and derives the set of their
 * usernames. The list is stored as passed, so changes to it show through. Equality and hashing use
 * both fields, while toString prints only the server count and expiry, never credentials. ONE_HOUR
 * evaluates to 3,600,000.
 */
package app.androidlink.account;

import app.db.IceServer;

import java.util.ArrayList;

/** Servers plus an expiry. */
public final class RelayLogin {
    public static final long ONE_HOUR;
    public final ArrayList<IceServer> servers;
    public final long until;

    static {
        // Sixty minutes, in milliseconds: how long a login is issued for.
        ONE_HOUR = java.util.concurrent.TimeUnit.MINUTES.toMillis(60);
    }

    public RelayLogin(ArrayList<IceServer> servers, long until) {
        this.servers = servers;
        this.until = until;
    }

    //  Usernames of the servers that have one.
    public final java.util.LinkedHashSet<String> getServerNames() {
        // Insertion-ordered set: duplicate usernames collapse to their first position, so names
        // "a", null, "b", "a" give ["a", "b"].
        java.util.LinkedHashSet<String> linkedHashSet = new java.util.LinkedHashSet<>();
        for (Object server : this.servers) {
            String username = ((IceServer) server).getUsername();
            if (username != null) {
                linkedHashSet.add(username);
            }
        }
        return linkedHashSet;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RelayLogin) {
                RelayLogin relayLogin = (RelayLogin) obj;
                if (this.servers.equals(relayLogin.servers) && this.until == relayLogin.until) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Long.hashCode(this.until) + (this.servers.hashCode() * 31);
    }

    public final String toString() {
        // Only the list size is printed, so no username appears in logs built from this text.
        return "RelayLogin(" + this.servers.size() + " servers, until " + this.until + ")";
    }
}
