package dnd

import app.model.DeviceType
import app.model.DndSettings

/**
 * other fills the sync title when DndCardContent is not connected; note may be null.
 */
data class DndUiState(
    val side: DeviceType,
    val other: String,
    val settings: DndSettings,
    val connected: Boolean,
    val otherOn: Boolean,
    val otherSettable: Boolean,
    val note: DndPermission?,
) {
    /** The kind of device this screen runs on. */
    val deviceType: DeviceType get() = side

    /** The kinds of device this one is paired with here: the other side of the link. */
    val pairedDevices: Set<DeviceType> get() = setOf(if (side == DeviceType.Mac) DeviceType.Phone else DeviceType.Mac)
}

/** Whether a device of [type] is among these. */
fun Set<DeviceType>.supports(type: DeviceType): Boolean = type in this
