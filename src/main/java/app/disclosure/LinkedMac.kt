/*
 * A permission entry that pairs a PermissionRequest with a fingerprint string.
 */
package app.disclosure

import access.message.PermissionRequest

data class LinkedMac(
    val fingerprint: String,
    val permission: PermissionRequest,
) : PermissionEntry
