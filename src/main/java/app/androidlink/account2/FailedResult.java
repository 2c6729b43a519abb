/*
 * An account result that records a failure, together with one boolean saying whether the target
 * was unreachable. Equality, hashing and the text form all depend on that boolean alone.
 */
package app.androidlink.account2;

public final class FailedResult implements AccountResult {
    public final boolean unreachable;

    public FailedResult(boolean unreachable) {
        this.unreachable = unreachable;
    }

    @Override
    public final boolean equals(Object obj) {
        FailedResult failedResult;
        // The same reference returns true at once; null or any non-FailedResult returns false.
        if (this != obj) {
            if (!(obj instanceof FailedResult)) {
                return false;
            }
            FailedResult failedResult2 = (FailedResult) obj;
            boolean z = this.unreachable;
            failedResult = failedResult2;
            return z == failedResult.unreachable;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Two failures with the same unreachable value hash alike, matching equals.
        return Boolean.hashCode(this.unreachable);
    }

    @Override
    public final String toString() {
        return "Failed(unreachable=" + this.unreachable + ")";
    }
}
