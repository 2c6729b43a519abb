package app.disclosure

/**
 * A row's status when the device has not been asked for the permission yet (R8 name of the
 * NotRequested status): the row offers to ask on the device, which is the row's Fix.
 */
object EndedCompanion : PermissionStatus {
    override fun toString(): String = "NotRequested"
}
