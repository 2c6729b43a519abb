package app.keys

/** Compose's key event, under the name the R8 build gave it. */
typealias KeyEventWrapper = androidx.compose.ui.input.key.KeyEvent
