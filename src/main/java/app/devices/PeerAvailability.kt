package app.devices

/**
 * Why a peer cannot take a share right now; null on a share target means it can.
 */
enum class PeerAvailability {
    Asleep,
    Offline,
    Unreachable,
    Unpaired,
    Busy,
}
