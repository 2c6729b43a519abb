package app.input

/** An input mode with the time it was chosen ([at], 0 when never chosen). */
data class ChipConfig(val mode: InputMode, val at: Long) {
    /** The mode, under the name some callers read. */
    val value: InputMode get() = mode
}
