package app.ime

/**
 * State of the on-device keyboard: whether its service is connected, and whether it is the
 * user's selected input method.
 */
data class ImeState(val connected: Boolean, val selected: Boolean)
