/*
 * Events from the permissions screen, each carrying its PermissionEntry.
 */
package app.androidlink.permissions.ui

import app.disclosure.PermissionEntry

/**
 * Sealed, so a `when` over Fix and Cancel is exhaustive.
 */
sealed interface PermissionsEvent {
    data class Fix(val item: PermissionEntry) : PermissionsEvent
    data class Cancel(val item: PermissionEntry) : PermissionsEvent
}
