package linking

/** The device this one is linked to: its [name], and whether it is [connected] now. */
data class LinkedDeviceState(val name: String, val connected: Boolean)

/** The linked-device card's buttons. */
sealed interface LinkedDeviceEvent {
    data object Manage : LinkedDeviceEvent
    data object Remove : LinkedDeviceEvent
}
