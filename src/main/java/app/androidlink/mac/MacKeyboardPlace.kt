package app.androidlink.mac

/**
 * Where the pad is: docked or floating, and the [frame] it occupies.
 */
data class MacKeyboardPlace(
    val floating: Boolean = false,
    val frame: KeyboardFrame? = null,
) {
    /** One-line form: `floating left top width height`, or `docked` when there is no frame. */
    fun describe(): String = buildString {
        // The frame's four numbers follow either word, so a docked place with a frame prints them
        // too.
        append(if (floating) "floating" else "docked")
        frame?.let { append(' ').append(it.left).append(' ').append(it.top).append(' ').append(it.width).append(' ').append(it.height) }
    }
}
