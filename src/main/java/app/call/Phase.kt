package app.call

/** Where a remote-camera watch stands: idle, asking for the PIN, live or ended. */
sealed interface Phase
