package app.disclosure

/** A row's status when the permission is allowed: nothing to fix. */
object Granted : PermissionStatus
