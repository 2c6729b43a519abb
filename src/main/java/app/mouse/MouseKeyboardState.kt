package app.mouse

/** The phone's mouse/keyboard controls for the connected Mac: whether the pointer is on. */
data class MouseKeyboardState(val pointerOn: Boolean)
