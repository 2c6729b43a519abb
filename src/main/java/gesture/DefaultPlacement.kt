package gesture

/** Opens a display where the window manager places it by default. */
object DefaultPlacement
