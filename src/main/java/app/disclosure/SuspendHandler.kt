package app.disclosure

/**
 * A row's status when the permission is allowed (R8 name of the Granted status): the row reads
 * Allowed; [PermissionStatus.isActionable] counts it.
 */
object SuspendHandler : PermissionStatus {
    override fun toString(): String = "Granted"
}
