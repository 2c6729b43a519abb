package app.disclosure

/**
 * A row's status when the permission is allowed: nothing to fix. It is the status the rows draw as
 * Allowed ([SuspendHandler], its R8 name in PermissionRowComposable), under the name the link's
 * permission groups use.
 */
typealias Granted = SuspendHandler
