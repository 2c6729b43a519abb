/*
 * An immutable pair of message and conversation counts. Two Stats are equal only when both counts
 * match, and the hash mixes both counts.
 */
package app.androidlink.settings;

public final class Stats {
    public final int messages;
    public final int conversations;

    public Stats(int messages, int conversations) {
        this.messages = messages;
        this.conversations = conversations;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Stats)) {
            return false;
        }
        Stats stats = (Stats) obj;
        return this.messages == stats.messages && this.conversations == stats.conversations;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so Stats(2, 3) hashes to 3 + 2 * 31 = 65.
        return Integer.hashCode(this.conversations) + (Integer.hashCode(this.messages) * 31);
    }

    public final String toString() {
        return "Stats(messages=" + this.messages + ", conversations=" + this.conversations + ")";
    }
}
