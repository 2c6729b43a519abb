/*
 * Value holder with one flag, canAsk, which alone decides equality, hash and text.
 */
package app.androidlink.dispatch;

public final class NotificationsRequiredState {
    public final boolean canAsk;

    public NotificationsRequiredState(boolean canAsk) {
        this.canAsk = canAsk;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationsRequiredState)) {
            return false;
        }
        NotificationsRequiredState notificationsRequiredState = (NotificationsRequiredState) other;
        return this.canAsk == notificationsRequiredState.canAsk;
    }

    public int hashCode() {
        // The hash folds in a constant false ahead of canAsk. It has the form of a two-field hash
        // whose first field is always false, which matches the fixed onMac=false in toString.
        return (Boolean.hashCode(false) * 31) + Boolean.hashCode(this.canAsk);
    }

    public String toString() {
        return "NotificationsRequiredUiState(onMac=false, canAsk=" + this.canAsk + ")";
    }
}
