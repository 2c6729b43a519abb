package app.disclosure

/**
 * State of the permissions screen: permission rows grouped by place.
 */
data class PermissionsUiState(
    val groups: List<PermissionGroup>,
) {
    /**
     * Counts only actionable rows inside online places.
     */
    fun countRows(): Int = visibleRows().count { it.status.isActionable() }

    fun visibleRows(): List<PermissionRow> {
        return groups.filter { it.place.isOnline() }.flatMap { it.rows }
    }
}
