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
)
