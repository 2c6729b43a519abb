package app.remote.screen

// The names the pairing screen (RemoteScreens.kt) reads PinState and RemoteScreenUiState under.

/** Digits typed so far. */
val PinState.enteredDigits: Int get() = typed

/** Wrong codes so far; each new one shakes the digit row. */
val PinState.errorCount: Int get() = wrong

/** While a lockout runs no input is taken. */
val PinState.isBlocked: Boolean get() = isWaiting

val PinState.isSubmitting: Boolean get() = checking

/** Set once a code was wrong: the tries that remain. */
val PinState.attemptsLeft: Int? get() = triesLeft

val PinState.lockoutSeconds: Int? get() = waitSeconds

val PinState.lockoutTotalSeconds: Int? get() = waitTotalSeconds

/** All tries of this round: the ones left plus the wrong ones already made. */
val PinState.attemptLimit: Int get() = (triesLeft ?: 0) + wrong

/** The "remember" option. */
val PinState.optionChecked: Boolean get() = remember

/** The name of the Mac the screen is linked to. */
val RemoteScreenUiState.deviceName: String get() = macName

val RemoteScreenUiState.selectedDisplayIndex: Int get() = display

val RemoteScreenUiState.keyboardEnabled: Boolean get() = keyboard
