package pairing

/** What the user does on the pairing code screen (RemoteScreens.PairingScreen). */
sealed interface PinEvent {
    /** A digit key, or a typed digit from a hardware keyboard. */
    data class Digit(val digit: Int) : PinEvent
    data object DeleteDigit : PinEvent
    data object Submit : PinEvent
    data object Cancel : PinEvent
    /** The "remember" box under the digits. */
    data class OptionToggled(val checked: Boolean) : PinEvent
}
