package keys

/**
 * Which keyboard the remote screen's VirtualKeyboard shows: the phone's own (Android: the soft
 * keyboard typing into the focused remote input view) or the Mac's keys drawn on the screen.
 */
enum class KeyboardStyle {
    Android,
    Mac,
}
