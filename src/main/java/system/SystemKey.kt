package system

/** The Mac's system keys (the F-row's actions and lock), as the key caps and `X` lines carry them. */
typealias SystemKey = app.input.KeyCode2
