package app.androidlink.dispatch

import access.message.Permission

/** Per-permission row model. */
data class PermissionRow(
    val permission: Permission,
    val status: NotificationPermissionState,
    val features: List<String>,
)
