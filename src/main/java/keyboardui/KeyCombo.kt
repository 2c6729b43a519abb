package keyboardui

/** A key sent to the Mac with the modifiers that went with it. */
typealias KeyCombo = app.remote.screen.SentCombo
