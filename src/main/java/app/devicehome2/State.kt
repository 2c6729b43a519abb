package app.devicehome2

/**
 * pull is nullable on its own, independent of open.
 */
data class State(
    val open: Boolean,
    val pull: Float?,
)
