/*
 * LockResult variant holding the remaining try count and a wait in milliseconds; both fields take
 * part in equality and hashing.
 */
package app.androidlink.mac;

public final class Wrong implements LockResult {
    public final int triesLeft;
    public final long nextWaitMs;

    public Wrong(int triesLeft, long nextWaitMs) {
        this.triesLeft = triesLeft;
        this.nextWaitMs = nextWaitMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Wrong)) {
            return false;
        }
        Wrong wrong = (Wrong) other;
        return this.triesLeft == wrong.triesLeft && this.nextWaitMs == wrong.nextWaitMs;
    }

    @Override
    public final int hashCode() {
        // Computed as triesLeft*31 plus the hash of nextWaitMs: for triesLeft 2 and nextWaitMs
        // 1000 it is 62 + 1000 = 1062.
        return Long.hashCode(this.nextWaitMs) + (Integer.hashCode(this.triesLeft) * 31);
    }

    @Override
    public final String toString() {
        return "Wrong(triesLeft=" + this.triesLeft + ", nextWaitMs=" + this.nextWaitMs + ")";
    }
}
