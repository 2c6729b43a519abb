package app.androidlink.coroutine

/**
 * Step of the Mac link setup flow (Searching, Naming, Notifications, AllSet, ...).
 */
sealed interface DeviceEvent

/** Looking for a Mac to link; no Mac is chosen yet. */
object SearchingState : DeviceEvent {
    override fun toString(): String = "Searching"
}
