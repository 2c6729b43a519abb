package access.message

import ch.SerialName
import ch.Serializable

/**
 * SerialName pins the wire name, so renaming or moving this class keeps it.
 */
@Serializable
@SerialName("app.androidlink.access.domain.PermissionMessages.Entry")
data class Entry(val permission: String, val state: String)
