package app.remote.screen

/** The remote screen's phases and the Mac keyboard's last combo, as q9/RemoteSession names them. */
typealias PinPhase = PinState
typealias ShowingPhase = ShowingState
typealias StoppedPhase = StoppedState
typealias KeyboardHandle = SentCombo
