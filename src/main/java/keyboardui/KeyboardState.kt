package keyboardui

/** What the on-screen Mac keyboard shows: the modifiers on, caps lock, the last combo sent and where it sits. */
typealias KeyboardState = app.remote.screen.MacKeyboardUiState
