/*
 * A permission entry that holds a PermissionRequest with no fingerprint.
 */
package app.disclosure

import access.message.PermissionRequest

data class MacPermission(
    val permission: PermissionRequest,
) : PermissionEntry {
    /**
     * It prints as Mac(...), not MacPermission(...).
     */
    override fun toString(): String = "Mac(permission=$permission)"
}
