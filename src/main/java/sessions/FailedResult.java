/*
 * Terminal share result carrying a text reason, such as the cancelled, offline or unreachable
 * failures that SessionTimeoutAction reports.
 */
package sessions;

import kotlin.jvm.internal.Intrinsics;

public final class FailedResult implements ResultCallback {
    public final String reason;

    public FailedResult(String str) {
        this.reason = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality and hashing use only reason, so two failures with the same text are equal.
        return (obj instanceof FailedResult) && Intrinsics.areEqual(this.reason, ((FailedResult) obj).reason);
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return "Failed(reason=" + this.reason + ")";
    }
}
