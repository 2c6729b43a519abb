package app.disclosure

/**
 * Permission rows belonging to one place.
 */
data class PermissionGroup(
    val place: DeviceStatus,
    val rows: List<PermissionRow>,
) {
    /** The rows, as the missing-permissions card lists them. */
    val permissions: List<PermissionRow> get() = rows
}
