/*
 * Two failure reasons, declared in this order: Unreachable, then Rejected.
 */
package app.androidlink.account;

public enum FailureReason {
    Unreachable,
    Rejected;

    FailureReason() {
    }
}
