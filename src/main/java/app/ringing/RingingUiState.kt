package app.ringing

/** What the ringing screen shows: the Mac's name, the active modes and an optional clock text. */
data class RingingUiState(
    val macName: String,
    val phone: Boolean,
    val torch: Boolean,
    val clock: String?,
)
