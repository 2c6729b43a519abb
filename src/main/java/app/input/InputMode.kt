package app.input

/**
 * How touches on the remote screen drive the Mac: as a trackpad (relative moves) or as a mouse
 * (the finger places the pointer). [key] is the stored name (link setting `input`).
 */
enum class InputMode(val key: String) {
    Trackpad("trackpad"),
    Mouse("mouse");

    companion object {
        /** The mode stored under [key], or null for an unknown name. */
        fun byWireOrNull(key: String?): InputMode? = entries.firstOrNull { it.key == key }
    }
}
