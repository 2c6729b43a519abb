package app.disclosure

/**
 * A row's status while its fix is under way and the permission is not given yet (R8 name of the
 * Waiting status): the row offers Cancel, which ends the wait.
 */
object Companion : PermissionStatus {
    override fun toString(): String = "Waiting"
}
