package app.disclosure

/**
 * A row's status when the permission is asked for each session, as screen sharing is (R8 name of
 * the PerSession status): the row reads Each time; [PermissionStatus.isActionable] counts it as given.
 */
object CallCommand : PermissionStatus {
    override fun toString(): String = "PerSession"
}
