package app.disclosure

/**
 * Permission rows belonging to one place.
 */
data class PermissionGroup(
    val place: DeviceStatus,
    val rows: List<PermissionRow>,
)
