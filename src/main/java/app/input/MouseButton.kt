package app.input

/** A mouse button; [code] is its number on the input wire (`D`/`U` lines). */
enum class MouseButton(val code: Int) {
    Primary(0),
    Secondary(1);

    companion object {
        /** Every button, for looking one up by code. */
        val all: List<MouseButton> = entries
    }
}
