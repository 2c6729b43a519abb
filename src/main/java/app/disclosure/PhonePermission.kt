/*
 * A permission entry that wraps one PhoneCapability and prints as Phone(...).
 */
package app.disclosure

data class PhonePermission(
    val permission: PhoneCapability,
) : PermissionEntry {
    override fun toString(): String = "Phone(permission=$permission)"
}
