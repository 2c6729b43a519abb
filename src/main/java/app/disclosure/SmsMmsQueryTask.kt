package app.disclosure

/**
 * A row's status when the permission was refused on the device itself (R8 name of the Blocked
 * status): nothing here can fix it, so the row only says it is given on the device.
 */
object SmsMmsQueryTask : PermissionStatus {
    override fun toString(): String = "Blocked"
}
