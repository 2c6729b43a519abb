/*
 * A fixed total plus mutable sent and failed counters that both start at zero.
 */
package app.androidlink.settings;

public final class Tally {
    public final int total;
    public int sent;
    public int failed;

    public Tally(int total) {
        this.total = total;
        this.sent = 0;
        this.failed = 0;
    }
}
