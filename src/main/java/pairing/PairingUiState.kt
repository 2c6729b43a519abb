package pairing

/** How the phone pairs with a Mac: by a code typed on the Mac, or by picking a Mac found nearby. */
enum class PairingMode(val label: String) { Code("Code"), Nearby("Nearby") }

/** A Mac offering to pair. */
data class PairingDevice(val id: String, val name: String)

/** What the pairing screen shows: the mode, the Macs found, and the Mac being joined, if any. */
data class PairingUiState(val mode: PairingMode, val devices: List<PairingDevice>, val connecting: PairingDevice? = null)

/** What the user does on the pairing screen. */
sealed interface PairingEvent {
    data class ModeChanged(val mode: PairingMode) : PairingEvent
    data class Pick(val device: PairingDevice) : PairingEvent
}

/** The pairing screen's calls beyond its events: search for Macs again. */
class PairingActions(val onSearchAgain: () -> Unit)
