/*
 * A LinkResult that wraps one FailureReason; equality, hashing and text depend only on that
 * reason.
 */
package app.androidlink.account;

public final class Failed implements LinkResult {
    public final FailureReason reason;

    public Failed(FailureReason failureReason) {
        this.reason = failureReason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failed)) {
            return false;
        }
        // Enum constants are singletons, so reference comparison matches equals here.
        return this.reason == ((Failed) obj).reason;
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return "Failed(reason=" + this.reason + ")";
    }
}
