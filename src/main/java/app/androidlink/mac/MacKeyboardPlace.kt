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

    companion object {
        /**
         * Reads the form [describe] writes: `floating` or `docked`, then four numbers for the
         * frame when they are all there. Gives null when the first word is neither.
         */
        fun aggregate(text: String): MacKeyboardPlace? {
            val parts = text.trim().split(' ').filter { it.isNotEmpty() }
            val floating = when (parts.firstOrNull()) {
                "floating" -> true
                "docked" -> false
                else -> return null
            }
            val numbers = parts.drop(1).mapNotNull { it.toFloatOrNull() }
            val frame = if (numbers.size == 4) KeyboardFrame(numbers[0], numbers[1], numbers[2], numbers[3]) else null
            return MacKeyboardPlace(floating, frame)
        }
    }
}
