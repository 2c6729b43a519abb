package app.ui.widgets

/**
 * Holds the refreshing flag and onRefresh; data-class equality compares both fields.
 */
data class Refresh(
    val refreshing: Boolean,
    val onRefresh: () -> Unit
) {
    /** Whether a refresh runs now, as the pull indicator reads it. */
    val isRefreshing: Boolean get() = refreshing
}
