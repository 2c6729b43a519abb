package app.ui.widgets

/**
 * Holds the refreshing flag and onRefresh; data-class equality compares both fields.
 */
data class Refresh(
    val refreshing: Boolean,
    val onRefresh: () -> Unit
)
